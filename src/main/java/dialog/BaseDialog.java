package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base dialog fragment of the progress dialogs (PbDialog, PbDialog2): the subclass names its
 * layout and fills it in initView(); rootView is the inflated layout and dialogWindow the dialog's
 * window, set in onStart (subclasses size it there after super.onStart()).
 */
public abstract class BaseDialog extends DialogFragment {

    /** The inflated layout of getLayoutId(). */
    public View rootView;
    /** The dialog's window; set in onStart. */
    public Window dialogWindow;
    /** Whether a touch outside the dialog closes it; applied when the dialog is created. */
    public boolean indeterminate;
    /** Told when the dialog goes away. */
    public DialogInterface.OnDismissListener dismissListener;

    public abstract int getLayoutId();

    public abstract void initView();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(indeterminate);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    /** Whether the dialog is on screen. */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Shows the dialog under its class name as tag; state loss is allowed, so a call while the
     * activity is saving its state does not throw. A dialog already added is left as it is.
     */
    public void show(FragmentManager manager) {
        if (isAdded()) {
            return;
        }
        manager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        if (!isAdded()) {
            return;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        dialogWindow = null;
    }
}
