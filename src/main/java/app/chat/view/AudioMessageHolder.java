/*
 * Binds a received dialogue message as an audio cell: the text view shows the content, a click
 * asks the play view model to play it, and an icon beside the text shows whether this message is
 * the one playing. createView must run first, since it sets the context, binding and view model
 * that getViewType and bindMessage read. bindMessage sets the icon from the view model's current
 * audio. It then listens on the bus for AudioStateEvent, and its ReceivedAudioObserver switches
 * the icon as the playback state for this message id changes.
 */
package app.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.message.receive.DialogueReceiveMessage;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.widget.TypedTextView;
import com.yy.imui.R;
import com.yy.imui.databinding.CellDialogueTextBinding;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.play.ChatPlayActivityViewModel;

import app.image.ImageLoader;

import event.AudioStateEvent;

import chatcell.ChatCellBinder;

import app.base3.ViewUtils;

public final class AudioMessageHolder implements ChatCellBinder {

    public Context mContext;
    public CellDialogueTextBinding binding;
    /**
     * Null when the context isn't a FragmentActivity; the click action and the current-audio check
     * then do nothing.
     */
    public ChatPlayActivityViewModel mViewModel;
    /**
     * Bus observer for the message bound last, kept so the next bind can remove it.
     */
    private Observer<AudioStateEvent> mAudioObserver;

    @Override
    public final View createView(Context context, ViewGroup viewGroup) {
        mContext = context;
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_dialogue_text, viewGroup, false, null);
        binding = (CellDialogueTextBinding) inflate;
        Context context2 = this.mContext;
        FragmentActivity asFragmentActivity = AppUtils.asFragmentActivity(context2);
        if (asFragmentActivity != null) {
            mViewModel = ViewUtils.getViewModel(asFragmentActivity, ChatPlayActivityViewModel.class);
        }
        CellDialogueTextBinding cellDialogueTextBinding = binding;
        return cellDialogueTextBinding.getRoot();
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final int getViewType() {
        Context context = mContext;
        // Derived from the screen width: 75% of it, truncated, so a screen 1080 pixels wide gives
        // 810. It reads mContext, so createView must have run first.
        return (int) (AppUtils.getScreenWidth(context) * 0.75d);
    }

    @Override
    public final void bindMessage(LMessage lMessage, String str) {
        // The raw content is parsed as JSON, and its content becomes the cell text; String.valueOf
        // shows a null content as the text "null".
        DialogueReceiveMessage dialogueReceiveMessage = JSON.parseObject(str, DialogueReceiveMessage.class);
        boolean z = lMessage.isOut;
        CellDialogueTextBinding cellDialogueTextBinding = binding;
        // Outgoing and incoming messages take different text colors.
        cellDialogueTextBinding.text.setTextColor(AppUtils.getColor(z ? R.color.chat_text_color_out : R.color.chat_text_color_in));
        CellDialogueTextBinding cellDialogueTextBinding2 = binding;
        TextView textView = cellDialogueTextBinding2.text;
        textView.setText(String.valueOf(dialogueReceiveMessage.getContent()));
        CellDialogueTextBinding cellDialogueTextBinding3 = binding;
        ImageView imageView = cellDialogueTextBinding3.imageAudio;
        imageView.setVisibility(View.VISIBLE);
        CellDialogueTextBinding cellDialogueTextBinding4 = binding;
        TypedTextView typedTextView = cellDialogueTextBinding4.text;
        // Clicks go to the text view, not the icon, and the action reads the view model only when
        // clicked.
        ViewUtils.setDebouncedClickListener(typedTextView, new PlayAudioClickAction(this, dialogueReceiveMessage, lMessage));
        // The icon is set on every bind; with no current audio it shows the static icon.
        boolean z2 = false;
        ChatPlayActivityViewModel chatPlayActivityViewModel = mViewModel;
        if (chatPlayActivityViewModel != null) {
            ChatPlayActivityViewModel.AudioItem currentAudioItem = chatPlayActivityViewModel.currentAudio;
            if (currentAudioItem != null) {
                long msgId = lMessage.msgId;
                // This message counts as playing when the view model's current audio has its msgId
                // as the dialogueId.
                if (currentAudioItem.dialogueId == msgId) {
                    z2 = true;
                }
            }
        }
        updateAudioIcon(z2);
        Context context = mContext;
        FragmentActivity asFragmentActivity = AppUtils.asFragmentActivity(context);
        if (asFragmentActivity != null) {
            // Each bind replaces the previous observer, which is tied to the activity.
            if (mAudioObserver != null) {
                LiveEventBus.get(AudioStateEvent.class).removeObserver(mAudioObserver);
            }
            mAudioObserver = new ReceivedAudioObserver<>(this, lMessage);
            LiveEventBus.get(AudioStateEvent.class).observe(asFragmentActivity, mAudioObserver);
        }
    }

    public final void updateAudioIcon(boolean z) {
        if (z) {
            CellDialogueTextBinding cellDialogueTextBinding = binding;
            ImageView imageView = cellDialogueTextBinding.imageAudio;
            // Playing: the static icon and an animated GIF from the app's assets are passed to
            // ImageLoader.loadPlaceholder.
            ImageLoader.loadPlaceholder(R.drawable.ic_chat_audio, imageView, "file:///android_asset/ic_chat_audio_anim.gif");
            return;
        }
        CellDialogueTextBinding cellDialogueTextBinding2 = binding;
        // Not playing: the static icon is set directly, with no loader call.
        cellDialogueTextBinding2.imageAudio.setImageResource(R.drawable.ic_chat_audio);
    }
}
