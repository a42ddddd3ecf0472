package com.yy.comm.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialog docked at the bottom of the screen, as wide as the screen.
 */
public abstract class BottomDialogFragment extends BaseDialogFragment {

    public View getRootView() {
        return mRootView;
    }

    @Override
    public void initWindow() {
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
