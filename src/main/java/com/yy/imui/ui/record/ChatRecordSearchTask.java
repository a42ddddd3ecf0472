package com.yy.imui.ui.record;

import app.chat.search.ChatRecordSearchFragment;

/**
 * Runnable that switches the owning search activity to tab "i"; the two default values it reads
 * are never used.
 */
public final class ChatRecordSearchTask implements Runnable {
    public final ChatRecordSearchCallback owner;

    public ChatRecordSearchTask(ChatRecordSearchCallback owner2) {
        this.owner = owner2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatRecordSearchActivity owner2 = this.owner.outer;
        int defaultValue = ChatRecordSearchFragment.DEFAULT_VALUE;
        int defaultTab = ChatRecordSearchActivity.DEFAULT_TAB;
        owner2.switchTab("i");
    }
}
