/*
 * Shows a small centered dialog fragment with a progress layout and optional text. The message can
 * be set before the view is built. initView binds the layout from mRootView and shows the text
 * only when it is non-blank. onStart then sizes the window to its content on a transparent
 * background.
 */
package com.yy.comm.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.yy.comm.R;
import com.yy.comm.base.dialog.BaseDialogFragment;
import com.yy.comm.databinding.DialogPbBinding;

import com.yy.comm.utils.AppUtils;

public class ProgressBarDialog extends BaseDialogFragment {
    public DialogPbBinding binding;
    public String message;

    @Override
    public int setLayoutId() {
        return R.layout.dialog_pb;
    }
    public void setMessage(String msg) {
        message = msg;
    }

    /**
     * Also updates the on-screen text once bound. Visibility chosen in initView is not changed, so
     * a message hidden at creation stays hidden.
     */
    public void updateMessage(String msg) {
        message = msg;
        if (null != binding) {
            binding.textDesc.setText(msg);
        }
    }

    @Override
    public void initView() {
        binding = DialogPbBinding.bind(mRootView);
        // Blank or whitespace-only messages hide the text view.
        if (!TextUtils.isEmpty(message) && message.trim().length() > 0) {
            binding.textDesc.setText(message);
            binding.textDesc.setVisibility(View.VISIBLE);
        } else {
            binding.textDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // mWindow comes from the base class; when it is null the window keeps its defaults.
        if (null != mWindow) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(params);
            mWindow.setGravity(Gravity.CENTER);
            mWindow.setBackgroundDrawable(AppUtils.getDrawable(R.drawable.transparent));
        }
    }
}
