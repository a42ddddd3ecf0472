/*
 * LiveData observer that passes each connection-state event straight to the activity's
 * handleConnectState, which does all of the work.
 */
package app.chat3;

import androidx.lifecycle.Observer;

import com.yy.imui.play.ChatPlayActivity;

import event.IntPairEvent;

/**
 * 聊天状态观察者
 */
public final class ChatStateObserver implements Observer<IntPairEvent> {
    public final ChatPlayActivity activity;

    public ChatStateObserver(ChatPlayActivity chatPlayActivity) {
        this.activity = chatPlayActivity;
    }

    @Override
    public final void onChanged(IntPairEvent intPairEvent) {
        activity.handleConnectState(intPairEvent);
    }
}
