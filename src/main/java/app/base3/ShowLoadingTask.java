/*
 * Main-thread body of BaseActivity.showLoading for calls from other threads. It makes sure the
 * progress dialog exists, then either updates the text of a visible dialog or sets the text and
 * shows it through the activity's fragment manager.
 */
package app.base3;

import android.content.DialogInterface;

import ui.spans.PbDialog;

public final class ShowLoadingTask implements Runnable {
    public final BaseActivity activity;
    public final boolean indeterminate;
    public final boolean cancelable;
    public final String message;
    /**
     * Always null, so showProgress keeps any dismiss listener set earlier.
     */
    public final DialogInterface.OnDismissListener dismissListener;

    public ShowLoadingTask(BaseActivity baseActivity, boolean indeterminate, boolean cancelable, String message) {
        this.activity = baseActivity;
        this.indeterminate = indeterminate;
        this.cancelable = cancelable;
        this.message = message;
        dismissListener = null;
    }

    @Override
    public final void run() {
        PbDialog pbDialog;
        // The message was already resolved by showLoading, so it is never empty here.
        this.activity.showProgress(this.indeterminate, this.cancelable, this.message, this.dismissListener);
        // Still null when the activity was finishing before any dialog existed.
        if (this.activity.progressDialog == null) {
            return;
        }
        if (this.activity.progressDialog.isShowing()) {
            pbDialog = this.activity.progressDialog;
            pbDialog.desc = this.message;
            if (pbDialog.binding != null) {
                pbDialog.binding.textDesc.setText(this.message);
                return;
            }
            return;
        }
        pbDialog = this.activity.progressDialog;
        pbDialog.desc = this.message;
        if (pbDialog.binding != null) {
            pbDialog.binding.textDesc.setText(this.message);
        }
        // Shown only when it was not already visible.
        this.activity.progressDialog.show(this.activity.getSupportFragmentManager());
    }
}
