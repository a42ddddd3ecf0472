/*
 * Wires the forward screen's layout to the ActivityForwardBinding superclass. It maps seven view
 * slots from the inflated root, hands five of them to the superclass, and keeps the included
 * header binding and the root LinearLayout itself. The constructor ends with invalidateAll, which
 * marks this binding dirty, invalidates the header and requests a rebind. executeBindings has no
 * expressions of its own: it clears the dirty flag, then runs the header's pending bindings and,
 * once the stub is inflated, the stub's binding. Every read and write of the dirty flag happens
 * inside a block synchronized on this instance.
 */
package com.yy.imui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.yy.comm.databinding.HeaderViewBinding;
import com.yy.imui.R;

public class ActivityForwardBindingImpl extends ActivityForwardBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots, matching the count passed to mapBindings; slot 0, the root, includes the
        // header_view layout, whose binding lands in slot 1.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"header_view"}, 
            new int[] {1},
            new int[] {com.yy.comm.R.layout.header_view});
        // Each ID maps to a slot index, and the private constructor casts those same indices, so
        // changing an index here means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_forward_search, 2);
        sViewsWithIds.put(R.id.layout_forward_lasted, 3);
        sViewsWithIds.put(R.id.layout_newchat, 4);
        sViewsWithIds.put(R.id.list_view, 5);
        sViewsWithIds.put(R.id.viewstub_forward_search, 6);
    }
    @NonNull
    private final HeaderViewBinding headerView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityForwardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an Object[7] by slot: 0 is the root, 1 is the
        // header binding, 2 to 6 are the IDs listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityForwardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ListView) bindings[5]
            , new ViewStubProxy((android.view.ViewStub) bindings[6])
            );
        this.headerView = (com.yy.comm.databinding.HeaderViewBinding) bindings[1];
        setContainedBinding(this.headerView);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Gives the stub this binding as its container so the stub's binding, once inflated, is
        // tied to this one.
        this.viewstubForwardSearch.setContainingBinding(this);
        setRootTag(root);
        // The field starts with all bits set; this call narrows it to 0x1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Still pending when only the header has work, even after this binding's own flag is
        // clear.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the call reports success for any id and value.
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
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the child bindings run, so a change made while they execute sets the
            // flag again and is handled on the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerView);
        // getBinding stays null until the stub is inflated, and only then is there a binding to
        // execute.
        if (viewstubForwardSearch.getBinding() != null) {
            executeBindingsOn(viewstubForwardSearch.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
