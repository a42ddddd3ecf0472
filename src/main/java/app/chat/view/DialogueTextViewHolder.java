/*
 * Binds a dialogue text message into the shared dialogue text cell, either all at once or
 * character by character through TypedTextView.setTypedText. The message's reserveId1 picks the
 * mode, and TypingCompleteListener sets it to 0 when typing ends, so a later bind of the same
 * message shows plain text. Each bind attaches a fresh LayoutChangeListener, which watches the
 * text view's layout and posts a ChatNoticeEvent for the room when the view grows downward.
 */
package app.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.message.receive.DialogueTextMessage;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.widget.TypedTextView;
import com.yy.imui.R;
import com.yy.imui.databinding.CellDialogueTextBinding;
import com.yy.imui.message.bean.LMessage;

import chatcell.ChatCellBinder;

public final class DialogueTextViewHolder implements ChatCellBinder {

    public CellDialogueTextBinding binding;
    /**
     * Bottom edge from the text view's last layout, written by LayoutChangeListener. It is 0 until
     * the first layout and is not reset on rebind.
     */
    public int lastWidth;
    private View.OnLayoutChangeListener layoutChangeListener;

    @Override
    public final View createView(Context context, ViewGroup viewGroup) {
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_dialogue_text, viewGroup, false, null);
        this.binding = (CellDialogueTextBinding) inflate;
        ComponentActivity asCustomActivity = AppUtils.asCustomActivity(context);
        if (asCustomActivity != null) {
            Lifecycle lifecycle = asCustomActivity.getLifecycle();
            CellDialogueTextBinding cellDialogueTextBinding = this.binding;
            TypedTextView typedTextView = cellDialogueTextBinding.text;
            // The text view's own lifecycle observer is added to the activity's lifecycle once per
            // created view. If the context isn't a ComponentActivity, it is never added.
            lifecycle.addObserver(typedTextView.getLifecycleObserver());
        }
        CellDialogueTextBinding cellDialogueTextBinding2 = this.binding;
        return cellDialogueTextBinding2.getRoot();
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final void bindMessage(LMessage lMessage, String str) {
        DialogueTextMessage dialogueTextMessage = JSON.parseObject(str, DialogueTextMessage.class);
        boolean z = lMessage.isOut;
        CellDialogueTextBinding cellDialogueTextBinding = this.binding;
        cellDialogueTextBinding.text.setTextColor(AppUtils.getColor(z ? R.color.chat_text_color_out : R.color.chat_text_color_in));
        // A reserveId1 of 1 means the text is still to be typed out; any other value shows the
        // text at once.
        if (lMessage.reserveId1 == 1) {
            CellDialogueTextBinding cellDialogueTextBinding2 = this.binding;
            cellDialogueTextBinding2.text.setTypedText(String.valueOf(dialogueTextMessage.getContent()));
        } else {
            CellDialogueTextBinding cellDialogueTextBinding3 = this.binding;
            TextView textView = cellDialogueTextBinding3.text;
            textView.setText(String.valueOf(dialogueTextMessage.getContent()));
        }
        CellDialogueTextBinding cellDialogueTextBinding4 = this.binding;
        // Replaced on each bind; it is called as characters are typed and acts only on the last
        // one.
        cellDialogueTextBinding4.text.setOnCharacterTypedListener(new TypingCompleteListener(dialogueTextMessage, lMessage));
        CellDialogueTextBinding cellDialogueTextBinding5 = this.binding;
        // The listener from the previous bind is removed first, so the view holds only the one
        // for the current message.
        cellDialogueTextBinding5.text.removeOnLayoutChangeListener(this.layoutChangeListener);
        this.layoutChangeListener = new LayoutChangeListener(this, lMessage);
        cellDialogueTextBinding5.text.addOnLayoutChangeListener(this.layoutChangeListener);
    }
}
