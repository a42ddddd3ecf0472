package com.yy.imui.ui.record;


/**
 * Runnable that switches the owning search activity to tab "i" (its default tab).
 */
public final class ChatRecordSearchTask implements Runnable {
    public final ChatRecordSearchActivity owner;

    public ChatRecordSearchTask(ChatRecordSearchActivity owner2) {
        this.owner = owner2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatRecordSearchActivity owner2 = this.owner;
        owner2.switchTab("i");
    }
}
