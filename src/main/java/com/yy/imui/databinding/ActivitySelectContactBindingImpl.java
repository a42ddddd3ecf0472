/*
 * Fills in the contact selection binding by mapping ten view slots from the root and passing every
 * one of them to ActivitySelectContactBinding, including the header binding in slot 1. It
 * registers a single local field, the header binding: when the header reports a change to all of
 * its fields, onFieldChange sets bit 0x1. invalidateAll sets bit 0x2, invalidates the header and
 * requests a rebind. executeBindings clears every flag and re-executes the header's bindings,
 * which is all the work it does.
 */
package com.yy.imui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.yy.comm.databinding.HeaderViewBinding;
import com.yy.imui.BR;
import com.yy.imui.R;

public class ActivitySelectContactBindingImpl extends ActivitySelectContactBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots; slot 0 is the root LinearLayout, which also becomes layoutContactSelectRoot,
        // and slot 1 receives the header binding.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"header_view"}, 
            new int[] {1},
            new int[] {com.yy.comm.R.layout.header_view});
        // The indices must match the casts in the private constructor; for example sidebar maps to
        // 8, and bindings[8] is cast to SideBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_contact_select_search_icon, 2);
        sViewsWithIds.put(R.id.layout_contact_select_selectlist, 3);
        sViewsWithIds.put(R.id.rv_contact_select_selectlist, 4);
        sViewsWithIds.put(R.id.et_contact_select_input, 5);
        sViewsWithIds.put(R.id.tv_contact_select_empty, 6);
        sViewsWithIds.put(R.id.lv_contact_select_list, 7);
        sViewsWithIds.put(R.id.sidebar, 8);
        sViewsWithIds.put(R.id.side_dialog, 9);
    }

    public ActivitySelectContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySelectContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0, the id onFieldChange handles as the
        // header.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (HeaderViewBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.yy.comm.widget.WidthLimitFrameLayout) bindings[3]
            , (se.emilsjolander.stickylistheaders.StickyListHeadersListView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.yy.comm.widget.SideBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Makes this binding the container of the header binding.
        setContainedBinding(this.headerView);
        // Clears the tag that mapBindings used to locate the root; setRootTag then stores this
        // binding on the root view.
        this.layoutContactSelectRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Per the flag mapping, bit 1 carries no specific field and stands for a full
                // rebind.
                mDirtyFlags = 0x2L;
        }
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work whenever the header has it, even when this binding's own flags are
        // clear.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only one registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderView((HeaderViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderView(HeaderViewBinding HeaderView, int fieldId) {
        switch (fieldId) {
            // Only a change to all of the header's fields sets bit 0x1; any other fieldId returns
            // false and leaves the flags untouched.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears both bits at once, then runs the header's bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerView
        flag 1 (0x2L): null
    flag mapping end*/
}
