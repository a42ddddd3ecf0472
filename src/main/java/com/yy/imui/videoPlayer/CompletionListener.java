/*
 * On playback end, rewinds the view to the start and shows the close layout so the user can leave
 * the player.
 */
package com.yy.imui.videoPlayer;

import android.media.MediaPlayer;
import android.view.View;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
	public final PlayVideoActivity activity;

	public CompletionListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		//视频结束，初始化位置
		activity.videoView.seekTo(0);
		activity.closeLayout.setVisibility(View.VISIBLE);
	}
}
