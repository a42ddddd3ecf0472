/*
 * Abstract data binding for float_menu_item that exposes a content TextView and an icon ImageView.
 * Every inflate and bind overload goes through ViewDataBinding with R.layout.float_menu_item. The
 * three-argument and one-argument overloads pass a null binding component, and a concrete subclass
 * supplies the resolved views to the constructor.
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

public abstract class FloatMenuItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView icon;

    /**
     * Subclasses pass the two views already resolved, plus the count of observable fields they
     * track.
     */
    public FloatMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView contentText, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.icon = icon;
    }

    @NonNull
    public static FloatMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FloatMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no layout params from a parent.
        return inflate(inflater, null);
    }

    @NonNull
    public static FloatMenuItemBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static FloatMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A true attachToRoot requires a non-null root.
        return ViewDataBinding.<FloatMenuItemBinding>inflateInternal(inflater, R.layout.float_menu_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FloatMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FloatMenuItemBinding>inflateInternal(inflater, R.layout.float_menu_item, null, false, component);
    }

    @Deprecated
    public static FloatMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library pick the binding class, and the cast holds only for a
        // view inflated from float_menu_item.
        return (FloatMenuItemBinding)bind(component, view, R.layout.float_menu_item);
    }
}
