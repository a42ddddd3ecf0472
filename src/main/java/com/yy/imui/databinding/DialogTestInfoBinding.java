/*
 * Abstract data binding for dialog_test_info that exposes three TextViews: groupId, roleInfo and
 * tvCopy. All inflate and bind overloads delegate to ViewDataBinding with
 * R.layout.dialog_test_info; the non-deprecated ones pass a null component.
 * DialogTestInfoBindingImpl resolves the views and passes them to the constructor.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public abstract class DialogTestInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView groupId;

    @NonNull
    public final TextView roleInfo;

    @NonNull
    public final TextView tvCopy;

    /**
     * DialogTestInfoBindingImpl supplies slots 1, 2 and 3 in that order and passes 0 for
     * _localFieldCount.
     */
    public DialogTestInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView groupId, TextView roleInfo, TextView tvCopy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupId = groupId;
        this.roleInfo = roleInfo;
        this.tvCopy = tvCopy;
    }

    @NonNull
    public static DialogTestInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static DialogTestInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params and is not attached.
        return inflate(inflater, null);
    }

    @NonNull
    public static DialogTestInfoBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static DialogTestInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A true attachToRoot requires a non-null root.
        return ViewDataBinding.<DialogTestInfoBinding>inflateInternal(inflater, R.layout.dialog_test_info, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogTestInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogTestInfoBinding>inflateInternal(inflater, R.layout.dialog_test_info, null, false, component);
    }

    @Deprecated
    public static DialogTestInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from dialog_test_info.
        return (DialogTestInfoBinding)bind(component, view, R.layout.dialog_test_info);
    }
}
