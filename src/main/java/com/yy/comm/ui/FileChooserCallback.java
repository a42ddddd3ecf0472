/*
 * Completes the pending web file-chooser request with the picked images, each turned into a file
 * URI, or with null when nothing was picked or the pick was cancelled.
 */
package com.yy.comm.ui;

import android.net.Uri;

import app.model2.ImageItem;
import com.yy.comm.utils.FileUris;

import java.io.File;
import java.util.List;

import imagepicker.ImagePicker;

public final class FileChooserCallback implements ImagePicker.PictureResultCallback {

    private final WebViewActivity activity;

    public FileChooserCallback(WebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPictureResult(List<ImageItem> selectList) {

        if (activity.filePathCallback == null) {
            return;
        }
        // Stays null for a null or empty selection, which the web view reads as no file chosen.
        Uri[] results = null;
        if (selectList != null && !selectList.isEmpty()) {
            results = new Uri[selectList.size()];
            for (int i = 0; i < selectList.size(); i ++) {
                results[i] = FileUris.getFileUri(activity, new File(selectList.get(i).path));
            }
        }
        activity.filePathCallback.onReceiveValue(results);
        // Clearing the shared callback makes each request answered once; any later picker result
        // stops at the null check.
        activity.filePathCallback = null;
    }

    @Override
    public void onCancel() {
        if (activity.filePathCallback == null) {
            return;
        }
        activity.filePathCallback.onReceiveValue(null);
        activity.filePathCallback = null;
    }
}
