/*
 * Closes the dialog for a JavaScript confirm and cancels the result, so the page's confirm call
 * returns false.
 */
package com.yy.comm.ui;

import android.webkit.JsResult;

import ui.spans.ConfirmDialog;

public final class JsCancelListener implements ConfirmDialog.CancelListener {
    private final JsResult result;
    public JsCancelListener(JsResult result) {
        this.result = result;
    }
    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
        result.cancel();
    }
}
