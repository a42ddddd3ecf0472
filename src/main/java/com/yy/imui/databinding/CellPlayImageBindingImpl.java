/*
 * Concrete binding for the play-image cell with no variables and no observed fields. The
 * constructor asks mapBindings for a two-slot array, with the root in slot 0 and the image in slot
 * 1. It passes the image up to the base class, then marks itself dirty and requests a rebind.
 * executeBindings only clears the dirty flag, because nothing is written into the views.
 */
package com.yy.imui.databinding;

import android.view.View;

import com.yy.imui.R;

public class CellPlayImageBindingImpl extends CellPlayImageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public CellPlayImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the slot count: the root plus the one id registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellPlayImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, in line with onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (com.yy.comm.tangram.widgets.ProportionImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit replaces the all-ones starting value, so hasPendingBindings stays
                // true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing; any variable id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
