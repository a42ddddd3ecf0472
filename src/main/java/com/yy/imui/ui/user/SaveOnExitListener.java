package com.yy.imui.ui.user;

import ui.spans.ConfirmDialog;

/**
 * "OK" of the leave-with-unsaved-edits dialog: the remark is saved; the screen closes when the
 * save succeeds (RemarkSaveConsumer).
 */
public final class SaveOnExitListener implements ConfirmDialog.ConfirmListener {
    public final UserRemarkActivity activity;

    public SaveOnExitListener(UserRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        UserRemarkActivity.saveRemark(activity);
    }
}
