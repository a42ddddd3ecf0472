package com.yy.comm.ui;

import android.net.Uri;

import app.model2.ImageItem;
import app.picker.ImagePickerState;
import com.yy.comm.utils.FileUris;

import java.io.File;
import java.util.ArrayList;

public final class FileChooserCallback implements ImagePickerState.MediaPickCallback {

    private final WebViewActivity activity;

    public FileChooserCallback(WebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPicked(ArrayList<ImageItem> selectList) {

        if (activity.filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (selectList != null && !selectList.isEmpty()) {
            results = new Uri[selectList.size()];
            for (int i = 0; i < selectList.size(); i ++) {
                results[i] = FileUris.getFileUri(activity, new File(selectList.get(i).path));
            }
        }
        activity.filePathCallback.onReceiveValue(results);
        activity.filePathCallback = null;
        ImagePickerState.getInstance().pickCallback = null;
    }

    @Override
    public void onCancelled() {
        if (activity.filePathCallback == null) {
            return;
        }
        activity.filePathCallback.onReceiveValue(null);
        activity.filePathCallback = null;
        ImagePickerState.getInstance().pickCallback = null;
    }
}
