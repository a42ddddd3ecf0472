/*
 * Stand-in for the Vuforia Engine SDK's file provider (the SDK is not served): an AndroidX FileProvider,
 * registered in the manifest under the app's package name + ".vuforia.provider", that turns a file into the
 * content Uri VuforiaShare hands to other apps.
 */
package com.vuforia.engine.app;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class VuforiaContentProvider extends FileProvider {

    public static Uri getUriForFile(Context context, File file) {
        return getUriForFile(context, context.getPackageName() + ".vuforia.provider", file);
    }
}
