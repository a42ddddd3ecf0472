/*
 * Completes the add-friend binding. It walks the inflated tree once, using a table from view id to
 * array slot, and hands slots 1 to 5 to the base constructor as its view fields, keeping slot 0,
 * the root LinearLayout, for itself. The layout has no variables or observed fields, so a rebind
 * only moves the dirty flag: invalidateAll sets it to 1 and asks for a rebind, and executeBindings
 * clears it to 0. All access to the flag is synchronized on the instance.
 */
package com.yy.imui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

/**
 * Binds fragment_add_friend, which declares no variables, so there is never anything to compute in
 * executeBindings().
 */
public class FragmentAddFriendBindingImpl extends FragmentAddFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the bindings indexes cast in the private constructor; slot
        // 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_search, 1);
        sViewsWithIds.put(R.id.layout_scancode, 2);
        sViewsWithIds.put(R.id.tv_qr_code, 3);
        sViewsWithIds.put(R.id.rv_friend_requests, 4);
        sViewsWithIds.put(R.id.tv_new_friend_title, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAddFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAddFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.yy.comm.widget.LoadingRecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Worked example: the flag starts as all ones, this sets it to 1, and
                // executeBindings sets it to 0. After that, hasPendingBindings returns false.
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
        // Accepts any id and value without storing anything, because there are no variables to
        // hold.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view needs updating, so running the bindings only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
