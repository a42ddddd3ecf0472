/*
 * Concrete binding for fragment_scan_qr that only locates views: it has no variables or observed
 * fields, so its binding work is just clearing a dirty flag. Construction runs mapBindings over
 * the root to fill a six-slot array, with the root in slot 0 and the ids in sViewsWithIds in slots
 * 1 to 5. It then hands those views to the parent constructor and schedules one rebind.
 */
package com.yy.comm.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.R;
import com.yy.comm.zxing.view.ViewfinderView;

public class FragmentScanQrBindingImpl extends FragmentScanQrBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id view to its slot index, and the constructor's casts depend on these numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set. invalidateAll replaces it with 1 and executeBindings with 0, and
     * hasPendingBindings treats any non-zero value as pending.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.surface_container, 1);
        sViewsWithIds.put(R.id.qrcode_viewfinder, 2);
        sViewsWithIds.put(R.id.tv_not_network_tip, 3);
        sViewsWithIds.put(R.id.image_back, 4);
        sViewsWithIds.put(R.id.text_photo, 5);
    }

    public FragmentScanQrBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentScanQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's parameter order. For example, image_back sits in
        // slot 4 but is the first view argument, and surface_container in slot 1 is the third.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ViewfinderView) bindings[2], (SurfaceView) bindings[1], (TextView) bindings[5], (TextView) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
