/*
 * Listener for the audio record button. When recording finishes, it stamps the recorded length
 * onto the audio object and sends it as an audio message to the activity's current dialog.
 */
package app.chat3;

import com.yy.imui.chat.widget.audio.AudioRecordButton;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.play.ChatPlayActivity;

import app.chat.MessageSender;

public final class AudioRecordCallback implements AudioRecordButton.AudioFinishListener {
    public final ChatPlayActivity activity;

    public AudioRecordCallback(ChatPlayActivity chatPlayActivity) {
        this.activity = chatPlayActivity;
    }

    @Override
    public final void onRecordFinished(long j, SGMediaObject.Audio audio) {
        // The length must be set before sending, because the audio object is handed to the sender
        // as it stands.
        audio.length = j;
        MessageSender.SenderHolder.instance.sendAudioMessage(activity.dialogId, audio);
    }
}
