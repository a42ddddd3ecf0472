/*
 * Same progress dialog, but with the dialog_pb2 layout and a window 70% of the screen wide.
 * initView binds this layout into pb2Binding and never fills the parent's binding, so
 * updateMessage here sets the text through pb2Binding.
 */
package com.yy.comm.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.yy.comm.R;
import com.yy.comm.databinding.DialogPb2Binding;

import com.yy.comm.utils.AppUtils;

public class ProgressBarDialog2 extends ProgressBarDialog {
    public DialogPb2Binding pb2Binding;

    @Override
    public int setLayoutId() {
        return R.layout.dialog_pb2;
    }

    @Override
    public void updateMessage(String msg) {
        message = msg;
        if (null != pb2Binding) {
            pb2Binding.textDesc.setText(msg);
        }
    }

    @Override
    public void initView() {
        pb2Binding = DialogPb2Binding.bind(mRootView);
        if (!TextUtils.isEmpty(message) && message.trim().length() > 0) {
            pb2Binding.textDesc.setText(message);
            pb2Binding.textDesc.setVisibility(View.VISIBLE);
        } else {
            pb2Binding.textDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // The parent sets a WRAP_CONTENT width first; this replaces it with 70% of the screen
        // width in pixels.
        super.onStart();
        if (null != mWindow) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
            mWindow.setAttributes(params);
            mWindow.setGravity(Gravity.CENTER);
            mWindow.setBackgroundDrawable(AppUtils.getDrawable(R.drawable.transparent));
        }
    }
}
