package com.yy.comm.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Intents that hand a picked file to another app.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Opens a local video in the user's video player; the file is shared through the app's
     * FileProvider (FileUris) with read permission.
     */
    public static Intent getVideoPlayIntent(Activity activity, String path) {
        Uri uri = FileUris.getFileUri(activity, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
