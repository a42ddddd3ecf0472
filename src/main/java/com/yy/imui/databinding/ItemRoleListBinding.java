/*
 * Gives row code typed access to the row's two ImageViews, the select mark and the avatar, and to
 * its name TextView, all held as final fields. Each static factory leads to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_role_list. The
 * overloads without a component pass null and otherwise behave the same.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

/**
 * Data binding base for item_role_list, one row of the role list dialog.
 */
public abstract class ItemRoleListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    /**
     * The views arrive already resolved from the inflated row, in the order select mark, avatar,
     * name.
     */
    public ItemRoleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSelect,
            ImageView ivAvatar,
            TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelect = ivSelect;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemRoleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds a null component; root and attachToRoot reach inflateInternal unchanged.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ItemRoleListBinding inflate(@NonNull LayoutInflater inflater) {
        // Picks the two-argument overload: no parent, no attach, null component.
        return inflate(inflater, null);
    }

    @NonNull
    public static ItemRoleListBinding bind(@NonNull View view) {
        // Delegates to the two-argument bind with a null component.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static ItemRoleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRoleListBinding>inflateInternal(inflater, R.layout.item_role_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRoleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemRoleListBinding>inflateInternal(inflater, R.layout.item_role_list, null, false, component);
    }

    @Deprecated
    public static ItemRoleListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the result of the three-argument helper to this class.
        return (ItemRoleListBinding)bind(component, view, R.layout.item_role_list);
    }
}
