/*
 * Handles the GIF viewer's action menu by comparing the chosen label with localized strings. Only
 * Save does anything: it decrypts the activity's file into a new .gif and passes the result to
 * SaveResultConsumer on the main thread.
 */
package com.yy.imui.image;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.imui.R;
import com.yy.comm.base.dialog.AlertItemDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.UUID;

public final class GifSaveMenuListener implements AlertItemDialog.OnItemSelectedListener {
    public final ImageGifActivity activity;

    public GifSaveMenuListener(ImageGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, String data) {
        // Matching is by displayed text, so the labels must come from the same string resources as
        // the menu entries.
        if (data.equals(AppUtils.getStringRes(R.string.Forward))) {
            // forwarding and saving as a sticker are not handled here
        } else if (data.equals(AppUtils.getStringRes(R.string.SaveExpression))) {

        } else if (data.equals(AppUtils.getStringRes(R.string.Save))) {
            // Third-party images are not saved, and no toast is shown.
            if (activity.thirdPartyImage) {
                return;
            }

            // A random UUID name gives each save a distinct file, with the .gif extension fixed up
            // front.
            String fileName = AudioFileUtils.getDirPath(10)
                    + UUID.randomUUID() + ".gif";
            AudioFileUtils.decryptFile(activity.filePath, fileName,
                    activity.encryptKey).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackObserver<>(new SaveResultConsumer(activity, fileName)));
        }
    }
}
