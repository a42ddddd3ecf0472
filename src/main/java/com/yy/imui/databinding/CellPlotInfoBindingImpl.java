/*
 * Concrete binding for the plot-info cell, without variables or observed fields. Its constructor
 * gets a slot array from mapBindings and hands the three mapped views to the base class. It keeps
 * slot 0 as the LinearLayout root and then requests a first rebind. executeBindings has no view
 * writes and only clears the dirty flag.
 */
package com.yy.imui.databinding;

import android.view.View;

import com.yy.imui.R;

public class CellPlotInfoBindingImpl extends CellPlotInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // text takes slot 1, btn_expand slot 2 and blur_view slot 3, with the root at 0, giving a
        // total of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.btn_expand, 2);
        sViewsWithIds.put(R.id.blur_view, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public CellPlotInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellPlotInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class behind that slot's id; if the layout changes one of
        // these view types, construction fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the layout root, so the layout's top-level view must be a LinearLayout for
        // this cast to hold.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit suffices because no variable or field feeds the views;
                // requestRebind is called after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the next executeBindings, since invalidateAll leaves
            // the flag nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is stored; every id is reported as set.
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
