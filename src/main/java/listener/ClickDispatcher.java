package listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.belratro.xcommunity.ui.dialog.CommentActionDialog;
import com.belratro.xcommunity.ui.dialog.DelAccountDialog;
import com.belratro.xcommunity.ui.dialog.DetailMoreDialog;
import com.belratro.xcommunity.ui.dialog.LikeNumDialog;
import com.belratro.xcommunity.ui.dialog.PrivacySelDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The popups' click handlers merged into one class keyed by code (not app.feeds.ClickDispatcher,
 * which serves adapter rows). The code decides which popup the target is and what a tap does.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object dialog;
    public final int code;

    public ClickDispatcher(Object dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (this.code) {
            case 3: {
                // Copy on a comment's long-press menu: the comment text goes to the clipboard.
                CommentActionDialog commentDialog = (CommentActionDialog) this.dialog;
                ClipboardManager clipboard = (ClipboardManager) commentDialog.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("comment", commentDialog.content));
                commentDialog.dismiss();
                return;
            }
            case 4: {
                // Agreement check of the delete-account popup (box and label): toggles it, which
                // enables or disables the confirm button.
                DelAccountDialog delAccountDialog = (DelAccountDialog) this.dialog;
                View imgSel = delAccountDialog.getBinding().imgSel;
                imgSel.setSelected(!imgSel.isSelected());
                delAccountDialog.updateSureButton();
                return;
            }
            case 5: {
                // Report on a post's "more" menu.
                DetailMoreDialog detailMoreDialog = (DetailMoreDialog) this.dialog;
                detailMoreDialog.dismiss();
                Function0<Unit> complaintCallback = detailMoreDialog.complaintCallback;
                if (complaintCallback != null) {
                    complaintCallback.invoke();
                }
                return;
            }
            case 6:
                // "Got it" of the like-count popup.
                ((LikeNumDialog) this.dialog).dismiss();
                return;
            case 7:
                // Close icon of the login privacy popup.
                ((PrivacySelDialog) this.dialog).dismiss();
                return;
            default:
                throw new IllegalStateException("ClickDispatcher code " + this.code);
        }
    }
}
