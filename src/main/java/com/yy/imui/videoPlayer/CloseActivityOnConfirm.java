/*
 * Confirm handler for the download-failure dialog: dismisses the alert through the activity, then
 * finishes it to leave the player.
 */
package com.yy.imui.videoPlayer;

import ui.spans.ConfirmDialog;

public final class CloseActivityOnConfirm implements ConfirmDialog.ConfirmListener {
	public final PlayVideoActivity activity;

	public CloseActivityOnConfirm(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm(ConfirmDialog dialog) {
		activity.dismissAlert();
		activity.finish();
	}
}
