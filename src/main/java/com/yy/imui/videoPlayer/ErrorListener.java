/*
 * On a playback error, deletes the local video file and shows the download-failure dialog, whose
 * buttons both close the player; it returns false, which reports the error as not handled.
 */
package com.yy.imui.videoPlayer;

import android.media.MediaPlayer;

import com.yy.comm.utils.FileUtil;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
	public final PlayVideoActivity activity;

	public ErrorListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		FileUtil.deleteFile(activity.videoPath);

		PlayVideoActivity.showDownloadFailedDialog(activity);

		return false;
	}
}
