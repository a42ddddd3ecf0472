package com.yy.imui.videoPlayer;

import com.yy.comm.utils.AudioFileUtils;
import com.yy.imui.R;

import java.util.UUID;

import com.yy.comm.base.dialog.AlertItemDialog;

public final class MenuItemClickListener implements AlertItemDialog.MenuListener {
	public final PlayVideoActivity activity;

	public MenuItemClickListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMenuClick(int position, String text) {
		PlayVideoActivity activity = this.activity;

		if (text.equals(activity.getString(R.string.Forward))) {

		} else if (text.equals(activity.getString(R.string.Save))) {

			// A random UUID name keeps each save from overwriting an earlier one.
			String fileName = AudioFileUtils.getDirPath(10) + UUID.randomUUID() + ".mp4";
			// The decrypted copy is written outside the player's own "_dt" file, and the result is
			// handled on the main thread.
			AudioFileUtils.decryptToFile(this.activity.videoPath, fileName, this.activity.encryptKey)
					.observeOn(cd.a_2.a())
					.subscribe(new SaveResultListener(this.activity, fileName));
			

		} else if (text.equals(activity.getString(R.string.collection))) {

		}


	}
}
