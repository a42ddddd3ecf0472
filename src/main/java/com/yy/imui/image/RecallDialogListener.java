/*
 * Closes ChatImageActivity after the user confirms the recall notice, first dismissing and
 * clearing the stored recallDialog.
 */
package com.yy.imui.image;

import ui.spans.ConfirmDialog;

public final class RecallDialogListener implements ConfirmDialog.ConfirmListener {
    public final ChatImageActivity activity;

    public RecallDialogListener(ChatImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog) {
        // The null check lets a repeated confirm pass without a NullPointerException.
        if (activity.recallDialog != null) {
            activity.recallDialog.dismiss();
            activity.recallDialog = null;
        }
        activity.finish();
    }
}
