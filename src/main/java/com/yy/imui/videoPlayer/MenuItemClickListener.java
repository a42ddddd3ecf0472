/*
 * Handles the long-press menu, matching entries by their localized label text. For Save, it
 * decrypts videoPath with the activity's key into a new file with a random name and an .mp4 suffix
 * in the directory from AudioFileUtils. The result is then passed on the main thread to
 * SaveResultListener, which toasts the outcome and adds the file to the gallery.
 */
package com.yy.imui.videoPlayer;

import com.yy.comm.utils.AudioFileUtils;
import com.yy.imui.R;

import java.util.UUID;

import com.yy.comm.base.dialog.AlertItemDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class MenuItemClickListener implements AlertItemDialog.OnItemSelectedListener {
	public final PlayVideoActivity activity;

	public MenuItemClickListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(int position, String text) {
		PlayVideoActivity activity = this.activity;

		if (text.equals(activity.getString(R.string.Forward))) {

		} else if (text.equals(activity.getString(R.string.Save))) {

			String fileName = AudioFileUtils.getDirPath(10) + UUID.randomUUID() + ".mp4";
			AudioFileUtils.decryptFile(this.activity.videoPath, fileName, this.activity.encryptKey)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new SaveResultListener(this.activity, fileName));
			

		} else if (text.equals(activity.getString(R.string.collection))) {

		}


	}
}
