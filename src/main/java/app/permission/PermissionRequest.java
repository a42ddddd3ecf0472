package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for runtime permissions and reports the result to a PermissionCallback.
 * Permissions already held (or all of them, while forceGranted is set) are reported granted at
 * once; the others are asked for through XXPermissions.
 */
public final class PermissionRequest {
    /** Set by IMApi: every request is answered "granted" without asking. */
    public static boolean forceGranted;

    public final Context context;
    public List<String> permissions;

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest addPermission(String permission) {
        if (permissions == null) {
            permissions = new ArrayList<>();
        }
        permissions.add(permission);
        return this;
    }

    public void request(final PermissionCallback callback) {
        final List<String> asked = permissions == null ? new ArrayList<String>() : new ArrayList<>(permissions);
        boolean held = true;
        for (String permission : asked) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                held = false;
                break;
            }
        }
        if (forceGranted || held) {
            if (callback != null) {
                callback.onGranted(asked, true);
            }
            return;
        }
        XXPermissions.with(context)
                .permission(asked.toArray(new String[0]))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        if (callback != null) {
                            callback.onGranted(granted, all);
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        if (callback != null) {
                            callback.onDenied(new ArrayList<>(denied), never);
                        }
                    }
                });
    }

    /** Opens the app's permission settings, where the denied permissions can be granted. */
    public static void openAppSettings(Context context, List<String> denied) {
        XXPermissions.startPermissionActivity(context, denied);
    }
}
