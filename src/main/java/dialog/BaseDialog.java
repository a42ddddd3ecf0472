package dialog;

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
 * Base of the small layout-backed dialogs (the progress dialogs PbDialog and PbDialog2): the
 * subclass names its layout and binds it in initView; the window is reachable from onStart on.
 * indeterminate says whether a touch outside closes it.
 */
public abstract class BaseDialog extends DialogFragment {
    public View rootView;
    public Window dialogWindow;
    /** Whether a touch outside the dialog closes it; applied when the dialog starts. */
    public boolean indeterminate;
    /** Told when the dialog is dismissed. */
    public DialogInterface.OnDismissListener dismissListener;

    public abstract int getLayoutId();

    public abstract void initView();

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
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(indeterminate);
        dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            // The layout draws its own background.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dialogWindow = null;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /** Shows the dialog under its class name; a dialog already added is left as it is. */
    public void show(FragmentManager manager) {
        if (isAdded() || manager.isStateSaved()) {
            return;
        }
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
