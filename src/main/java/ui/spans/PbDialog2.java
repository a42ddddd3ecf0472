/*
 * Variant of PbDialog that uses the dialog_pb2 layout and a window 80% of the screen wide. It
 * reuses desc and the same blank check, but binds into binding2.
 */
package ui.spans;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.yy.comm.R;
import com.yy.comm.databinding.DialogPb2Binding;

public class PbDialog2 extends PbDialog {
    public DialogPb2Binding binding2;

    @Override
    public final void onStart() {
        // super.onStart sets both sizes first, and the width is then replaced; e.g. a 1080 px
        // screen gives 864.
        super.onStart();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.height = -2;
        layoutParams.width = (int) (((double) getContext().getResources().getDisplayMetrics().widthPixels) * 0.8d);
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public final void initView() {
        // super.initView is not called, so this path does not assign the parent's binding.
        this.binding2 = DialogPb2Binding.bind(this.rootView);
        if (TextUtils.isEmpty(this.desc) || this.desc.trim().length() <= 0) {
            this.binding2.textDesc.setVisibility(View.GONE);
            return;
        }
        this.binding2.textDesc.setText(this.desc);
        this.binding2.textDesc.setVisibility(View.VISIBLE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_pb2;
    }
}
