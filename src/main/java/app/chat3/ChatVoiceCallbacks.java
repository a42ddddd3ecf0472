/*
 * Callbacks for the chat activity. One inserts an unread-messages marker into the message list.
 * The others answer the microphone permission request: when granted, they switch between voice and
 * text input; when denied, they show a dialog that leads to the app settings.
 */
package app.chat3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.yy.imui.R;
import com.yy.imui.play.ChatPlayActivity;
import chatplay.UnreadClickListener;
import com.yy.imui.play.ChatPlayActivityViewModel;

import app.chat.MessageFactory;
import app.chat2.AtMentionHelper;
import app.chat2.ChatModel;
import app.permission.PermissionCallback;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.belrovo.libeasyemoji.emojicon.EmojiconEditText;

/**
 * ChatPlayActivity 相关的回调
 */
public final class ChatVoiceCallbacks implements Consumer<List<?>>, PermissionCallback {
    public final ChatPlayActivity activity;

    public ChatVoiceCallbacks(ChatPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * 未读消息提示回调
     */
    @Override
    public void accept(List<?> strings) {
        // The marker goes count places from the end. Example: with 30 messages and 5 unread, it is
        // inserted at index 25, just before the 5 unread ones.
        int messageCnt = activity.messages.size();
        Intrinsics.checkNotNull(activity.unreadNotification);
        // If the list holds no more messages than the unread count, no marker is inserted and the
        // banner is not shown.
        if (messageCnt > activity.unreadNotification.count) {
            int position = messageCnt - activity.unreadNotification.count;
            // 在未读处添加一条提示消息
            activity.messages.add(position, MessageFactory.createUnreadNotification(activity.dialogId, activity.unreadNotification));
            // The insert can shift the system messages, so the last-message record is refreshed
            // from the updated list.
            ChatModel.updateLastMessage(activity.findFirstSystemMessage());
            activity.getChatAdapter().notifyItemInserted(position);
            if (null != activity.unreadMsgContainer) {
                // The click listener gets the marker's index, so a tap on the banner knows where
                // the marker sits.
                activity.unreadMsgContainer.setOnClickListener(new UnreadClickListener(activity, position));
            }
            Intrinsics.checkNotNull(activity.unreadMsgContainer);
            activity.startViewOpenAnimation(activity.unreadMsgContainer);
        }
    }

    /**
     * 语音权限申请通过回调
     */
    @Override
    public void onGranted(List strings, boolean b) {
        // shouldAutoScroll works here as a toggle. When true, the input switches to voice and the
        // flag is cleared. When false, the keyboard comes back and the flag is set, so the next
        // grant switches back.
        if (activity.shouldAutoScroll) {
            activity.switchVoiceInput(true);
            ((ImageView) activity.findViewById(R.id.voice_text_switch_iv)).setImageResource(R.drawable.ic_chat_keyboard);
            activity.shouldAutoScroll = false;

            TextView sendBtn = (TextView) activity.findViewById(R.id.send_btn);
            if (sendBtn.getVisibility() == View.VISIBLE) {
                sendBtn.setVisibility(View.GONE);
                ((ImageView) activity.findViewById(R.id.plus_iv)).setVisibility(View.VISIBLE);//发送键去掉,+号显现
            }
            AppCompatEditText sendEdt = (EmojiconEditText) activity.findViewById(R.id.send_edt);
            // Any pending text is dropped when voice mode starts. Clearing the field also clears
            // the tracked @-mentions, so none stay attached to text that is gone.
            if (!"".equals(String.valueOf(sendEdt.getText()))) {
                sendEdt.setText("");
                AtMentionHelper atMentionHelper = ((ChatPlayActivityViewModel) activity.getViewModel()).chatSession;
                if (atMentionHelper != null) {
                    atMentionHelper.clearMentions();
                }
            }

        } else {
            // The soft keyboard is shown before text input is switched back on, so the field is
            // ready to type into.
            activity.easyInputManager.showSoftInput((EmojiconEditText) activity.findViewById(R.id.send_edt));//绑定输入键
            activity.switchVoiceInput(false);
            ((ImageView) activity.findViewById(R.id.voice_text_switch_iv)).setImageResource(R.drawable.ic_chat_voice_btn);
            activity.shouldAutoScroll = true;
        }
    }

    /**
     * 语音权限申请拒绝回调
     */
    @Override
    public void onDenied(ArrayList strings, boolean isShow) {

        // The dialog keeps the denied permission list. Confirming it opens the app settings for
        // those permissions.
        String requestStr = activity.getString(R.string.request_per);
        String okStr = activity.getString(R.string.GoSetting);
        activity.showConfirm(requestStr, activity.getString(R.string.PermissionNoAudio), okStr, new DialogConfirmCallback(this, strings));

    }
}
