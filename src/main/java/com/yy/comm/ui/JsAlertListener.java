/*
 * Closes the dialog shown for a page's JavaScript alert and confirms the result, so the page's
 * script continues.
 */
package com.yy.comm.ui;

import android.webkit.JsResult;

import ui.spans.ConfirmDialog;

public final class JsAlertListener implements ConfirmDialog.ConfirmListener {
    private final JsResult result;
    public JsAlertListener(JsResult result) {
        this.result = result;
    }
    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        result.confirm();
    }
}
