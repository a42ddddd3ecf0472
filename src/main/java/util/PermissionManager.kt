package util

import android.Manifest
import android.app.Activity
import android.os.Build
import com.hjq.permissions.XXPermissions

/**
 * Permission requests shared by the chat screens.
 */
object PermissionManager {

    /**
     * Request for reading the photo album (images and videos): the media permissions on Android 13
     * and later, external-storage read before; the caller adds the callback with request().
     */
    fun storagePermission(activity: Activity): XXPermissions {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(activity)
                .permission(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            XXPermissions.with(activity).permission(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
