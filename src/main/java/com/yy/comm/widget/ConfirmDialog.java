/*
 * Builds a centered confirm/cancel dialog with a title, a message and an optional second message.
 * The constructor only stores texts and listeners. The views are built in onCreate, which the
 * platform runs on the first show: it inflates through the overridable createContentView, fills or
 * hides each view, then styles the window. A button or cancel with no listener simply dismisses;
 * when a listener is set, closing the dialog is left to it.
 */
package com.yy.comm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yy.comm.R;

public class ConfirmDialog extends Dialog {
    public interface CancelListener {
        void onCancel(ConfirmDialog dialog);
    }

    public interface ConfirmListener {
        void doConfirm(ConfirmDialog dialog);
    }
    /**
     * cancel listener
     */
    public CancelListener cancelListener;
    /**
     * confirm listener
     */
    public ConfirmListener confirmListener;
    /**
     * Used for inflation and for the screen width, so it must be non-null by the time onCreate
     * runs.
     */
    public Context context;
    public String title;
    public String message;
    public String secondMessage;
    public String confirmText;
    public String cancelText;
    public TextView messageView;
    public TextView secondMessageView;
    public TextView confirmView;
    public TextView cancelView;
    public boolean singleButton;
    /**
     * 0 keeps the layout's color; any other value is applied as a color int in initViews.
     */
    public int confirmTextColor;
    public ConfirmDialog(Context context, String title,
                         String message,
                         String confirmTitle,
                         String cancelTitle,
                         CancelListener cl,
                         ConfirmListener lis) {
        // Passing an empty second message makes initViews hide the second message view.
        this(context, title, message, "", confirmTitle, cancelTitle, cl, lis);
    }

    public ConfirmDialog(Context context, String title,
                         String message,String secondMessage,
                         String confirmTitle,
                         String cancelTitle,
                         CancelListener cl,
                         ConfirmListener lis) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.secondMessage = secondMessage;

        this.confirmListener = lis;
        this.cancelListener = cl;
        
        this.confirmText = confirmTitle;
        this.cancelText = cancelTitle;
    }

    /**
     * 创建内容view
     */
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_confirm_dialog, null);
    }

    public void initViews() {
        final View contentView = createContentView(LayoutInflater.from(context));

        setContentView(contentView);
        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        messageView = (TextView) contentView.findViewById(R.id.message);
        secondMessageView = (TextView) contentView.findViewById(R.id.message2);
        confirmView = (TextView) contentView.findViewById(R.id.confirm);
        cancelView = (TextView) contentView.findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        messageView.setText(message);
        if (!TextUtils.isEmpty(secondMessage)) {
            secondMessageView.setText(secondMessage);
            secondMessageView.setVisibility(View.VISIBLE);
        } else {
            secondMessageView.setVisibility(View.GONE);
        }
        // Empty button texts keep whatever text the layout defines.
        if(!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if(!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (confirmTextColor != 0) {
            confirmView.setTextColor(confirmTextColor);
        }
        ButtonClickListener btnlis = new ButtonClickListener();
        confirmView.setOnClickListener(btnlis);
        cancelView.setOnClickListener(btnlis);
        // Back press or outside touch ends up here; any exception thrown by the listener or by
        // dismiss is caught and dropped.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    if (cancelListener != null) {
                        cancelListener.onCancel(ConfirmDialog.this);
                    } else {
                        dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });
        Window wn = getWindow();
        WindowManager.LayoutParams mParams = wn.getAttributes();
        // Sets the window to 80% of the screen width, but onCreate calls setupWindow after this,
        // and setupWindow sets the width to WRAP_CONTENT.
        mParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        wn.setAttributes(mParams);

        // singleButton is only read here, so it must be true before the first show; setting it
        // after the dialog was created does not hide the cancel button.
        if (singleButton) {
            cancelView.setVisibility(View.GONE);
        }
    }

    public final void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.FadeAnimation);
        WindowManager.LayoutParams mParams = window.getAttributes();
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(mParams);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.transparent));
    }

    /**
     * The flag is set before show so that the first onCreate hides the cancel button.
     */
    public void showWithoutCancel() {
        singleButton = true;
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews calls setContentView, because window features cannot be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        setupWindow();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * button clicker listener
     */
    public class ButtonClickListener implements View.OnClickListener {

        public ButtonClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Views are matched by identity against the fields filled in initViews.
            if (v == confirmView) {
                if (confirmListener != null) {
                    confirmListener.doConfirm(ConfirmDialog.this);
                } else {
                    dismiss();
                }
            } else if (v == cancelView) {
                if (cancelListener != null) {
                    cancelListener.onCancel(ConfirmDialog.this);
                } else {
                    dismiss();
                }
            }
        }
    }
}
