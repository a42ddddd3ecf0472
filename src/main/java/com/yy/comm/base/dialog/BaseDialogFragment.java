package com.yy.comm.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
 * Base of the app's dialogs: inflates setLayoutId() into mRootView, then calls initView() and
 * initData(); once the dialog window exists (onStart) it is kept in mWindow and initWindow() and
 * initImmersionBar() style it.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Activity mActivity;
    protected View mRootView;
    protected Window mWindow;

    public abstract int setLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            mWindow = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        if (mWindow != null) {
            initWindow();
            initImmersionBar();
        }
    }

    protected boolean canceledOnTouchOutside = true;
    private DialogInterface.OnDismissListener onDismissListener;

    /** Shown (added to its fragment manager and not on its way out). */
    public boolean isShowing() {
        return isAdded() && !isRemoving();
    }

    /** Whether a touch outside the window closes it (applied when the window exists). */
    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    /** Told when the dialog closes. */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /** show(), but allowed after the host saved its state (the dialog may then be lost). */
    public void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /** Finds and sets up the views of mRootView. */
    public void initView() {
    }

    /** Fills the views with their data. */
    public void initData() {
    }

    /** Sizes and places the dialog window (mWindow). */
    public void initWindow() {
    }

    /** Styles the status and navigation bars while the dialog shows. */
    public void initImmersionBar() {
    }
}
