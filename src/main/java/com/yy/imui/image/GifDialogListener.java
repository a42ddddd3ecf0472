/*
 * Confirm handler for the GIF viewer's recall notice; it dismisses the alert from
 * showDialogWithOptions, then finishes the activity.
 */
package com.yy.imui.image;

import ui.spans.ConfirmDialog;

public final class GifDialogListener implements ConfirmDialog.ConfirmListener {
    public final ImageGifActivity activity;

    public GifDialogListener(ImageGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog) {
        activity.dismissAlert();
        activity.finish();
    }
}
