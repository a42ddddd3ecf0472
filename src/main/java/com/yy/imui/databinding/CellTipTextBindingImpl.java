/*
 * Concrete binding for cell_tip_text. It maps the root and two tagged children into an array,
 * passes the children to the base class and keeps the root. The layout declares no variables, so
 * the dirty flag only records whether a rebind is pending, and executeBindings merely clears it.
 */
package com.yy.imui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.TypedTextView;
import com.yy.imui.R;

import eightbitlab.com.blurview.BlurView;

public class CellTipTextBindingImpl extends CellTipTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The array index each ID maps to is the slot mapBindings fills. Slot 0 is the root,
        // blur_view is 1 and text is 2, matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blur_view, 1);
        sViewsWithIds.put(R.id.text, 2);
    }
    // views
    @NonNull
    private final FrameLayout rootView;

    public CellTipTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the root plus the two mapped views; it must grow whenever an ID is
        // added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CellTipTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BlurView) bindings[1]
            , (TypedTextView) bindings[2]
            );
        this.rootView = (FrameLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then associates this binding
        // with the root view.
        this.rootView.setTag(null);
        setRootTag(root);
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
        // Any variable ID is accepted and the value ignored, because there are no fields to
        // assign.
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
