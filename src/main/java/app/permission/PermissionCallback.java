package app.permission;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a PermissionRequest: the granted permissions (all = every one asked for), or the
 * denied ones (never = the user chose "don't ask again", so only the settings page can grant them).
 */
public interface PermissionCallback {
    void onGranted(List<String> granted, boolean all);

    void onDenied(ArrayList<String> denied, boolean never);
}
