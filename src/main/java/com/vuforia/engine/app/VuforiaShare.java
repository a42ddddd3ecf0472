/*
 * Offers a file on disk to other apps through the system share chooser. Share checks that the path
 * exists and can be read, turns it into a content Uri, and builds a send intent typed as MP4
 * video. Before the chooser opens, read access on that Uri is granted to every activity that can
 * take the intent, because the chosen target reads the Uri from outside this app.
 */
package com.vuforia.engine.app;

import android.app.Activity;

import com.yy.comm.R;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.List;

public final class VuforiaShare {
    static final String TAG = "VuforiaShare";

    /**
     * Returns false, after logging, when the file is missing or unreadable, and true once the
     * chooser has been started.
     */
    public static boolean Share(Activity activity, String path) {
        File file = new File(path);
        if (!file.exists()) {
            Log.e(TAG, "File " + path + " does not exist");
            return false;
        } else if (!file.canRead()) {
            Log.e(TAG, "File " + path + "is not readable");
            return false;
        } else {
            Uri uriForFile = VuforiaContentProvider.getUriForFile(activity, file);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            intent.setType("video/mp4");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            grantUriPermissionsToShareIntentTargets(activity, activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY), uriForFile);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.vuforia_share_chooser_title)));
            return true;
        }
    }

    public static void grantUriPermissionsToShareIntentTargets(Context context, List<ResolveInfo> list, Uri uri) {
        try {
            for (ResolveInfo next : list) {
                // Any exception ends the loop and is only logged, so packages later in the list
                // receive no grant.
                context.grantUriPermission(next.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } catch (Exception e) {
            Log.e(TAG, "VuforiaShare could not call grantUriPermission", e);
        }
    }
}
