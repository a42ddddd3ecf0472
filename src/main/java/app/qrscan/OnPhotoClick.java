/*
 * Photo-button handler that asks XXPermissions for read access to external storage, using the
 * fragment's context. The result goes to a StoragePermissionCallback, which opens the image picker
 * once access is granted.
 */
package app.qrscan;

import android.Manifest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.hjq.permissions.XXPermissions;

public final class OnPhotoClick extends Lambda implements Function1 {

    public final ScanQrFragment fragment;

    public OnPhotoClick(ScanQrFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        XXPermissions permissionRequest = XXPermissions.with(fragment.getContext());
        permissionRequest.permission(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionRequest.request(new StoragePermissionCallback(fragment));
        return Unit.INSTANCE;
    }
}
