/*
 * Concrete binding for cell_plot_task with no variables and no observed fields, so its only work
 * is finding views and tracking a dirty flag. The public constructor walks the root once through
 * mapBindings. That call fills slot 0 with the root and one slot per id in sViewsWithIds, and the
 * private constructor then passes those slots to the superclass fields. invalidateAll marks the
 * binding dirty and asks for a rebind, while executeBindings only clears the flag that
 * hasPendingBindings reads.
 */
package com.yy.imui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.yy.imui.R;

public class CellPlotTaskBindingImpl extends CellPlotTaskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are array slots. text_aim lands in bindings[1], text_condition in
        // bindings[2] and blur_view in bindings[3], and the casts below read the slots in that
        // order.
        sViewsWithIds.put(R.id.text_aim, 1);
        sViewsWithIds.put(R.id.text_condition, 2);
        sViewsWithIds.put(R.id.blur_view, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CellPlotTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 covers the root plus the three id views. It must exceed the largest index
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellPlotTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 always holds the root, so the layout's root must be a LinearLayout or this cast
        // throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the root's tag and then calling setRootTag stores this binding on the root
        // view, so the binding can be found from that view later.
        setRootTag(root);
        // After this call the flag is 0x1, so hasPendingBindings stays true until executeBindings
        // resets it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // With no variable fields nothing is stored, and true is returned for any id or value.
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
