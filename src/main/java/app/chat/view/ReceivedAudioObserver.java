/*
 * Bus observer for one audio cell: it ignores AudioStateEvents for other message ids. For its own
 * id, it shows the animated icon when state is 1 and the static icon for any other state. The type
 * parameter is not used.
 */
package app.chat.view;

import androidx.lifecycle.Observer;

import com.yy.imui.message.bean.LMessage;

import event.AudioStateEvent;

public final class ReceivedAudioObserver<T> implements Observer {
    public final AudioMessageHolder owner;
    public final LMessage message;

    public ReceivedAudioObserver(AudioMessageHolder audioMessageHolder, LMessage lMessage) {
        this.owner = audioMessageHolder;
        this.message = lMessage;
    }

    @Override
    public final void onChanged(Object obj) {
        AudioStateEvent audioStatusEvent = (AudioStateEvent) obj;
        if (audioStatusEvent.msgId == message.msgId) {
            owner.updateAudioIcon(audioStatusEvent.state == 1);
        }
    }
}
