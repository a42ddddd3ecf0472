/*
 * LiveData observer that closes the chat screen on one kind of system event. It finishes the
 * activity only when the event's timestamp equals this activity's dialog id and its code is 2.
 */
package app.chat3;

import androidx.lifecycle.Observer;

import com.yy.imui.play.ChatPlayActivity;

import event.SystemEvent;
import kotlin.jvm.internal.Intrinsics;

public final class FinishOnDisconnectObserver implements Observer<SystemEvent> {
    public final ChatPlayActivity activity;

    public FinishOnDisconnectObserver(ChatPlayActivity chatPlayActivity) {
        this.activity = chatPlayActivity;
    }

    @Override
    public final void onChanged(SystemEvent systemEvent) {
        Intrinsics.checkNotNullExpressionValue(systemEvent, "it");
        // The event's timestamp field is matched against dialogId. Events for other dialogs, or
        // with any other code, are ignored.
        if (systemEvent.timestamp == this.activity.dialogId && systemEvent.code == 2) {
            this.activity.finish();
        }
    }
}
