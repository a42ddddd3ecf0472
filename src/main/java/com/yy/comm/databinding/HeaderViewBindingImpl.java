/*
 * Concrete binding for header_view with no variables or observed fields. Its only runtime work is
 * forwarding rebinds to the title stub's binding once that stub has been inflated. The constructor
 * maps eight slots, with the root in slot 0 and seven id views in slots 1 to 7. It wraps slot 2 in
 * a ViewStubProxy and links that proxy back to this binding before scheduling the first rebind.
 */
package com.yy.comm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.yy.comm.R;

public class HeaderViewBindingImpl extends HeaderViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds the default 0 from the declaration until the constructor sets it to -1 after super
     * returns. invalidateAll then sets it to 1 straight away, and executeBindings resets it to 0.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header_bar, 1);
        sViewsWithIds.put(R.id.stub_title, 2);
        sViewsWithIds.put(R.id.title_loading_bar, 3);
        sViewsWithIds.put(R.id.tv_header_title, 4);
        sViewsWithIds.put(R.id.tv_right_btn, 5);
        sViewsWithIds.put(R.id.image_right, 6);
        sViewsWithIds.put(R.id.bottom_line, 7);
    }

    public HeaderViewBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private HeaderViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (View) bindings[7], (Toolbar) bindings[1], (LinearLayout) bindings[0], (ImageView) bindings[6], (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[2]), (ProgressBar) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        this.mDirtyFlags = -1;
        this.headerView.setTag((Object) null);
        // Links the proxy to this binding so that a binding created when the stub inflates is tied
        // to this parent.
        this.stubTitle.setContainingBinding(this);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Before the stub is inflated the proxy has no binding, so nothing is forwarded.
        // Afterwards the nested binding's pending work is run together with this one.
        ViewDataBinding viewDataBinding = this.stubTitle.getBinding();
        if (viewDataBinding != null) {
            executeBindingsOn(viewDataBinding);
        }
    }
}
