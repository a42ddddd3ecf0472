/*
 * Progress-style dialog on BaseDialog with an optional description line. onStart sizes the window
 * to its content, and initView binds the dialog_pb layout and shows textDesc only when desc has
 * non-blank text.
 */
package ui.spans;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.yy.comm.R;
import com.yy.comm.databinding.DialogPbBinding;

import dialog.BaseDialog;

public class PbDialog extends BaseDialog {
    public String desc;
    public DialogPbBinding binding;

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.height = -2;
        layoutParams.width = -2;
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void initView() {
        this.binding = DialogPbBinding.bind(this.rootView);
        // desc is read here, so it must be set before initView runs. Null, empty or
        // whitespace-only text such as "  " hides the line.
        if (TextUtils.isEmpty(this.desc) || this.desc.trim().length() <= 0) {
            this.binding.textDesc.setVisibility(View.GONE);
            return;
        }
        this.binding.textDesc.setText(this.desc);
        this.binding.textDesc.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pb;
    }

}
