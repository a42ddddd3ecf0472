/*
 * Declares the data binding holder for the header_view layout: a toolbar row whose root
 * LinearLayout is also exposed as headerView. It also holds a title text, a loading bar, a right
 * text button, a right image, a bottom divider and a ViewStubProxy for a title stub. The static
 * bind and inflate overloads without a component forward to deprecated ones with a null component.
 * Those call ViewDataBinding against R.layout.header_view and cast the result to this type.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.yy.comm.R;

public abstract class HeaderViewBinding extends ViewDataBinding {
    public final View bottomLine;
    public final Toolbar headerBar;
    public final LinearLayout headerView;
    public final ImageView imageRight;
    /**
     * Wraps a ViewStub, so its inflated view and nested binding stay null until the stub is
     * inflated. Code that reaches into the title through this proxy must allow for that.
     */
    public final ViewStubProxy stubTitle;
    public final ProgressBar titleLoadingBar;
    public final TextView tvHeaderTitle;
    public final TextView tvRightBtn;

    public HeaderViewBinding(Object obj, View view, int localFieldCount, View bottomLine, Toolbar headerBar, LinearLayout headerView, ImageView imageRight, ViewStubProxy stubTitle, ProgressBar titleLoadingBar, TextView tvHeaderTitle, TextView tvRightBtn) {
        super(obj, view, localFieldCount);
        this.bottomLine = bottomLine;
        this.headerBar = headerBar;
        this.headerView = headerView;
        this.imageRight = imageRight;
        this.stubTitle = stubTitle;
        this.titleLoadingBar = titleLoadingBar;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvRightBtn = tvRightBtn;
    }

    public static HeaderViewBinding bind(View view) {
        return bind(view, null);
    }

    public static HeaderViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null);
    }

    /**
     * With attachToParent true the new view is added to viewGroup. With false, viewGroup only
     * supplies layout parameters and may be null, as in the single-argument overload.
     */
    public static HeaderViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    @Deprecated
    public static HeaderViewBinding bind(View view, Object obj) {
        return (HeaderViewBinding) bind(obj, view, R.layout.header_view);
    }

    @Deprecated
    public static HeaderViewBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (HeaderViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.header_view, null, false, obj);
    }

    @Deprecated
    public static HeaderViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (HeaderViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.header_view, viewGroup, attachToParent, obj);
    }
}
