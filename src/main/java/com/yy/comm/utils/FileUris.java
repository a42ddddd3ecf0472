/*
 * Builds a content URI for a file through the FileProvider registered under the app package name
 * plus ".android7.fileprovider".
 */
package com.yy.comm.utils;

import android.app.Activity;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileUris {

    public static Uri getFileUri(Activity act, File file) {
        return FileProvider.getUriForFile(act, act.getPackageName() + ".android7.fileprovider", file);
    }

}
