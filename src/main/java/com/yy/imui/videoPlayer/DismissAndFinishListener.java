/*
 * Cancel handler for the download-failure dialog: dismisses the dialog it is given, then finishes
 * the player activity.
 */
package com.yy.imui.videoPlayer;

import ui.spans.ConfirmDialog;

public final class DismissAndFinishListener implements ConfirmDialog.CancelListener {
	public final PlayVideoActivity activity;

	public DismissAndFinishListener(PlayVideoActivity context) {
		this.activity = context;
	}

	@Override
	public final void onCancel(ConfirmDialog confirmDialog) {
		confirmDialog.dismiss();
		activity.finish();
	}
}
