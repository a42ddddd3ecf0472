package com.yy.comm.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.yy.comm.utils.AppUtils;

/**
 * Dialog in the middle of the screen, as wide as the screen less getHorizontalMargin() on each
 * side.
 */
public abstract class CenterDialogFragment extends BaseDialogFragment {

    public View getRootView() {
        return mRootView;
    }

    /** Space left on each side of the dialog, in px. */
    public int getHorizontalMargin() {
        return AppUtils.dpToPx(40f);
    }

    @Override
    public void initWindow() {
        mWindow.setGravity(Gravity.CENTER);
        int width = getResources().getDisplayMetrics().widthPixels - 2 * getHorizontalMargin();
        mWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
