/*
 * Serves the chat's voice/text input area in three roles. As the record button's finish listener,
 * it sends each finished recording as an audio message. As an Rx consumer, it appends a loaded
 * batch of messages and scrolls to the newest. As the audio permission callback, it toggles
 * between text and voice input on each grant, and on denial shows a dialog whose confirm opens the
 * app settings through AudioPermissionCallback. All the state it changes lives on the chat
 * activity.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.chat.MessageSender;
import app.chat2.AtMentionHelper;
import app.chat2.ChatModel;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.chat.ChatActivityViewModel;
import com.yy.imui.chat.widget.audio.AudioRecordButton;
import com.yy.imui.message.bean.SGMediaObject;
import org.belrovo.libeasyemoji.EasyInput.EasyInputManager;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import app.permission.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

import org.belrovo.libeasyemoji.emojicon.EmojiconEditText;

public final class VoiceInputCallback implements AudioRecordButton.AudioFinishListener, Consumer, PermissionCallback {
    public final ChatActivity chatActivity;

    @Override
    public void onRecordFinished(long audioLength, SGMediaObject.Audio audio) {
        // The recorded duration is written into the audio object before it is handed to the
        // sender, so the sent message carries it.
        audio.length = audioLength;
        MessageSender.SenderHolder.instance.sendAudioMessage(this.chatActivity.dialogId, audio);
    }

    @Override
    public void accept(Object o) {
        List it = (List) o;
        ((ProgressBar) this.chatActivity.findViewById(R.id.pb_chat_loading)).setVisibility(View.GONE);
        this.chatActivity.messages.addAll(it);
        ChatModel.updateLastMessage(chatActivity.findFirstNormalMessage());
        it.size();

        // Without an adapter the messages are still appended, but nothing is refreshed or
        // scrolled.
        if (this.chatActivity.getChatAdapter() != null) {
            this.chatActivity.getChatAdapter().notifyDataSetChanged();
            this.chatActivity.scrollToMessage(this.chatActivity.messages.size() - 1);
        }

    }

    @Override
    public void onGranted(List<String> permissionsGranted, boolean isAllGranted) {
        // A grant in text mode switches to voice mode. The switch icon becomes the keyboard,
        // isTextMode turns false and inputMode becomes 0. Send is swapped back for plus, and any
        // typed draft is cleared together with its mentions.
        if (this.chatActivity.isTextMode) {
            this.chatActivity.setVoiceMode(true);
            ImageView voiceSwitchIv = (ImageView) this.chatActivity.findViewById(R.id.voice_text_switch_iv);
            voiceSwitchIv.setImageResource(R.drawable.ic_chat_keyboard);
            this.chatActivity.isTextMode = false;
            this.chatActivity.inputMode = 0;
            View sendBtn = (TextView) this.chatActivity.findViewById(R.id.send_btn);
            Intrinsics.checkNotNullExpressionValue(sendBtn, "send_btn");
            if (sendBtn.getVisibility() == View.VISIBLE) {
                sendBtn = (TextView) this.chatActivity.findViewById(R.id.send_btn);
                Intrinsics.checkNotNullExpressionValue(sendBtn, "send_btn");
                sendBtn.setVisibility(View.GONE);
                ImageView plusIv = (ImageView) this.chatActivity.findViewById(R.id.plus_iv);
                Intrinsics.checkNotNullExpressionValue(plusIv, "plus_iv");
                plusIv.setVisibility(View.VISIBLE);
            }

            AppCompatEditText sendEdt = (EmojiconEditText) this.chatActivity.findViewById(R.id.send_edt);
            Intrinsics.checkNotNullExpressionValue(sendEdt, "send_edt");
            if (!Intrinsics.areEqual(String.valueOf(sendEdt.getText()), "")) {
                ((EmojiconEditText) this.chatActivity.findViewById(R.id.send_edt)).setText("");
                AtMentionHelper mentionHelper = ((ChatActivityViewModel) this.chatActivity.getViewModel()).chatSession;
                if (mentionHelper != null) {
                    mentionHelper.clearMentions();
                }
            }
        } else {
            // A grant in voice mode switches back to text. The keyboard is hidden, voice mode is
            // turned off, the switch icon is reset to the voice icon and isTextMode is set true.
            EasyInputManager easyInputManager = this.chatActivity.easyInputManager;
            if (easyInputManager == null) {
                // Throws Kotlin's UninitializedPropertyAccessException when the input manager was
                // never set, before any view is touched.
                Intrinsics.throwUninitializedPropertyAccessException("mEasyInputManager");
            }
            AppUtils.hideSoftInput((EmojiconEditText) this.chatActivity.findViewById(R.id.send_edt));
            this.chatActivity.setVoiceMode(false);
            ImageView voiceSwitchIv = (ImageView) this.chatActivity.findViewById(R.id.voice_text_switch_iv);
            voiceSwitchIv.setImageResource(R.drawable.ic_chat_voice_btn);
            this.chatActivity.isTextMode = true;
        }

    }

    public VoiceInputCallback(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onDenied(ArrayList<String> perms, boolean denied) {
        // The denied flag is not read, so every denial shows the dialog. The permission list goes
        // to AudioPermissionCallback for the settings screen.
        this.chatActivity.showConfirm(
                this.chatActivity.getString(R.string.request_per),
                this.chatActivity.getString(R.string.PermissionNoAudio),
                this.chatActivity.getString(R.string.GoSetting),
                new AudioPermissionCallback(this, perms));
    }
}
