/*
 * Connects the views of the activity_user_remark layout to the fields of ActivityUserRemarkBinding
 * and manages the included header_view binding. It declares no variables and observes no fields,
 * so its rebind cycle only clears one dirty bit and passes the work on to the header. The
 * constructor maps the view tree, stores the header as a contained binding and calls invalidateAll
 * to schedule the first pass.
 */
package com.yy.imui.databinding;

import android.view.View;

import com.yy.imui.R;

public class ActivityUserRemarkBindingImpl extends ActivityUserRemarkBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root LinearLayout at 0, the header binding at 1, and id-matched views
        // at 2 to 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            0,
            new String[] {"header_view"},
            new int[] {1},
            new int[] { com.yy.comm.R.layout.header_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_user_remark_alias, 2);
        sViewsWithIds.put(R.id.ic_user_remark_phone1, 3);
        sViewsWithIds.put(R.id.line_user_remark_phone2_seperator, 4);
        sViewsWithIds.put(R.id.ic_user_remark_phone2, 5);
        sViewsWithIds.put(R.id.ic_user_remark_desc, 6);
        sViewsWithIds.put(R.id.tv_user_remark_error, 7);
    }
    /**
     * The single bit 0x1 means a full rebind is pending; the starting value -1 lasts only until
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final com.yy.comm.databinding.HeaderViewBinding mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityUserRemarkBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUserRemarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since no observable object is ever registered; this matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.yy.comm.widget.InputCell) bindings[2]
            , (com.yy.comm.widget.InputCell) bindings[6]
            , (com.yy.comm.widget.InputCell) bindings[3]
            , (com.yy.comm.widget.InputCell) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (com.yy.comm.databinding.HeaderViewBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Only the root needs its binding tag cleared; slots 2 to 7 were found through
        // sViewsWithIds.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared without being read because this binding has nothing of its own
            // to update; only the header binds.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
}
