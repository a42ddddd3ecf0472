/*
 * Concrete binding for dialog_my_qrcode with no variables or expressions. mapBindings walks the
 * root once and fills an 8-slot array: slot 0 is the root and slots 1 to 7 hold the views whose
 * ids sViewsWithIds lists. The private constructor reorders those slots into the parent
 * constructor's parameters. mDirtyFlags, guarded by this object's lock, is the only mutable state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.yy.imui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public class DialogMyQrcodeBindingImpl extends DialogMyQrcodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 7; with slot 0 kept for the root, the array passed to mapBindings
        // needs 8 entries.
        sViewsWithIds.put(R.id.iv_qrcode_info_avatar, 1);
        sViewsWithIds.put(R.id.tv_qrcode_info_name, 2);
        sViewsWithIds.put(R.id.iv_qrcode_info_qrcode, 3);
        sViewsWithIds.put(R.id.layout_qrcode_info_disable, 4);
        sViewsWithIds.put(R.id.tv_qrcode_info_disable_title, 5);
        sViewsWithIds.put(R.id.tv_qrcode_info_disable_tips, 6);
        sViewsWithIds.put(R.id.tv_qrcode_info_tips, 7);
    }

    public DialogMyQrcodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogMyQrcodeBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are reordered to fit the parent's parameter order: slot 1 becomes
        // ivQrcodeInfoAvatar, slot 4 becomes layoutQrcodeInfoDisable, slot 0 becomes
        // rootQrcodeShow and slot 2 becomes tvQrcodeInfoName. Changing an index in the static
        // block means changing the matching cast here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // The root field holds slot 0, so its tag is cleared through it before setRootTag attaches
        // this binding.
        this.rootQrcodeShow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks a pending pass; there are no variables to track separately.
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
        // Accepts every variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so binding only resets the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, there is never a field change to react to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
