package com.yy.imui.ui.record;


/**
 * Runnable that switches the owning search activity to tab "i" (its default tab).
 */
public final class ChatRecordSearchTask implements Runnable {
    public final ChatRecordSearchActivity owner;

    public ChatRecordSearchTask(ChatRecordSearchActivity owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.switchTab(ChatRecordSearchActivity.DEFAULT_VALUE);
    }
}
