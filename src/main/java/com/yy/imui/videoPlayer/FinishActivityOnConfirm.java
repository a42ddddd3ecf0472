/*
 * Confirm handler for the recall dialog: dismisses the alert through the activity, then finishes
 * it so the recalled video is no longer shown.
 */
package com.yy.imui.videoPlayer;

import ui.spans.ConfirmDialog;

public final class FinishActivityOnConfirm implements ConfirmDialog.ConfirmListener {
    public final PlayVideoActivity activity;

    public FinishActivityOnConfirm(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog) {
        activity.dismissAlert();
        activity.finish();
    }
}
