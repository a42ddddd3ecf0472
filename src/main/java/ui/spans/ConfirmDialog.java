/*
 * Modal confirm dialog with a title, a message, and confirm and cancel buttons, built in onCreate
 * from a fixed layout and the constructor's strings. Button taps go to ButtonClickListener, which
 * calls the matching listener, or dismisses the dialog when that listener is null. A system cancel
 * goes through DialogCancelListener in the same way. When a listener is set, the dialog does not
 * dismiss itself. Empty texts fall back: with no title the title view is hidden, and empty button
 * texts keep the layout's default labels.
 */
package ui.spans;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yy.comm.utils.AppUtils;
import androidx.core.content.ContextCompat;

public final class ConfirmDialog extends Dialog {

    public final Context context;
    public final String title;
    public final String message;
    public final String message2;
    public final ConfirmListener confirmListener;
    public final CancelListener cancelListener;
    /**
     * The view fields stay null until onCreate runs on the first show.
     */
    public TextView messageView;
    public TextView message2View;
    public TextView confirmButton;
    public TextView cancelButton;
    public final String confirmText;
    public final String cancelText;
    /**
     * Read only in onCreate; set through showWithoutCancel.
     */
    public boolean cancelHidden;

    public final class ButtonClickListener implements View.OnClickListener {
        public ButtonClickListener() {
            super();
        }

        @Override
        public final void onClick(View v){
            // Views are compared by identity with the buttons found in onCreate; any other view is
            // ignored.
            if (v == confirmButton) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(ConfirmDialog.this);
                    return;
                }
            } else if (v == cancelButton) {
                if (cancelListener != null) {
                    cancelListener.onCancel(ConfirmDialog.this);
                    return;
                }
            } else {
                return;
            }
            // Reached only when the tapped button's listener is null.
            dismiss();
        }
    }

    public interface CancelListener {
        void onCancel(ConfirmDialog dialog);
    }

    public interface ConfirmListener {
        void onConfirm(ConfirmDialog dialog);
    }

    public ConfirmDialog(Context context, String title, String message, String confirmText, String cancelText, CancelListener cancelListener, ConfirmListener confirmListener) {
        this(context, title, message, confirmText, cancelText, cancelListener, confirmListener, 0);
    }

    public ConfirmDialog(Context context, String title, String message, String confirmText, String cancelText, CancelListener cancelListener, ConfirmListener confirmListener, int flags) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.message2 = "";
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        Context context = this.context;
        View view = LayoutInflater.from(context).inflate(com.yy.comm.R.layout.layout_confirm_dialog, null);
        setContentView(view);
        TextView titleView = (TextView) view.findViewById(com.yy.comm.R.id.title);
        this.messageView = (TextView) view.findViewById(com.yy.comm.R.id.message);
        this.message2View = (TextView) view.findViewById(com.yy.comm.R.id.message2);
        this.confirmButton = (TextView) view.findViewById(com.yy.comm.R.id.confirm);
        this.cancelButton = (TextView) view.findViewById(com.yy.comm.R.id.cancel);
        // Without a title, the title view is removed from layout and the message switches to a
        // theme text color.
        if (!TextUtils.isEmpty(this.title)) {
            titleView.setText(this.title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            this.messageView.setTextColor(AppUtils.getColor(com.yy.comm.R.color.theme_text_color_131419));
        }
        this.messageView.setText(this.message);
        if (!TextUtils.isEmpty(this.message2)) {
            this.message2View.setText(this.message2);
            this.message2View.setVisibility(View.VISIBLE);
        } else {
            this.message2View.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.confirmText)) {
            this.confirmButton.setText(this.confirmText);
        }
        if (!TextUtils.isEmpty(this.cancelText)) {
            this.cancelButton.setText(this.cancelText);
        }
        // One listener serves both buttons and tells them apart in onClick.
        ButtonClickListener buttonClickListener = new ButtonClickListener();
        this.confirmButton.setOnClickListener(buttonClickListener);
        this.cancelButton.setOnClickListener(buttonClickListener);
        // Back press and outside touch cancel the dialog; this routes them to cancelListener as
        // well.
        setOnCancelListener(new DialogCancelListener(this));
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (((double) context.getResources().getDisplayMetrics().widthPixels) * 0.8d);
        window.setAttributes(attributes);
        // Hiding happens after the listeners are attached, so the gone button keeps its listener
        // but cannot receive taps.
        if (cancelHidden) {
            this.cancelButton.setVisibility(View.GONE);
        }
        // Final window setup: centered, fade animation, wrap-content size and a transparent
        // background.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(com.yy.comm.R.style.FadeAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), com.yy.comm.R.drawable.transparent));
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void show() {
        super.show();
    }

    /**
     * cancelHidden must be set before show, because onCreate reads it and runs during the first
     * show. On a dialog that is already created, this call does not change the cancel button's
     * visibility.
     */
    public final void showWithoutCancel() {
        cancelHidden = true;
        super.show();
    }
}
