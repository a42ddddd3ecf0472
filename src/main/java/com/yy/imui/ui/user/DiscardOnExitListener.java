package com.yy.imui.ui.user;

import ui.spans.ConfirmDialog;

/**
 * "Cancel" of the leave-with-unsaved-edits dialog: the edits are dropped and the screen closes.
 */
public final class DiscardOnExitListener implements ConfirmDialog.CancelListener {
    public final UserRemarkActivity activity;

    public DiscardOnExitListener(UserRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
