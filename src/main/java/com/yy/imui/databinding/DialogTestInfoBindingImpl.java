/*
 * Concrete binding for dialog_test_info with no variables or expressions. mapBindings fills a
 * four-slot array: slot 0 is the root LinearLayout and slots 1 to 3 are the text views keyed by id
 * in sViewsWithIds. The constructor passes slots 1 to 3 to the parent in the same order, clears
 * the root's tag and marks the binding dirty. mDirtyFlags, guarded by this object's lock, is its
 * only mutable state.
 */
package com.yy.imui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public class DialogTestInfoBindingImpl extends DialogTestInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 plus slot 0 for the root make the array size of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.group_id, 1);
        sViewsWithIds.put(R.id.role_info, 2);
        sViewsWithIds.put(R.id.tv_copy, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogTestInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogTestInfoBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Here slot order matches the parent's parameter order: group_id, role_info, tv_copy.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root must be a LinearLayout, or this cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices to mark the single pending pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Binding only resets the flags, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never request a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
