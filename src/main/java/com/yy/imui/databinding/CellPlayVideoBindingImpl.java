/*
 * Concrete binding for the play-video cell, carrying no variables and observing no fields.
 * mapBindings fills a two-slot array, with the root FrameLayout in slot 0 and the image in slot 1,
 * and the image goes to the base constructor. The constructor ends with invalidateAll so the first
 * rebind is requested after every field is set. executeBindings has no view writes and just resets
 * the flag.
 */
package com.yy.imui.databinding;

import android.view.View;

import com.yy.imui.R;

public class CellPlayVideoBindingImpl extends CellPlayVideoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public CellPlayVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 counts slot 0 for the root and slot 1 for the image id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellPlayVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // Overwrites the all-ones initial flag with one bit; requestRebind runs outside
                // the lock.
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
        // Nothing is kept; true is returned for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passed a local field count of
        // 0.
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
