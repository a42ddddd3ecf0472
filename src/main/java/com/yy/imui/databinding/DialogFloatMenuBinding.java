/*
 * Abstract data binding for the dialog_float_menu layout that exposes its RecyclerView. Every
 * static factory funnels into ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_float_menu and an optional binding component. The library then constructs the
 * concrete subclass, DialogFloatMenuBindingImpl, which resolves the view and passes it to the
 * constructor here.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.imui.R;

public abstract class DialogFloatMenuBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observable fields the binding tracks;
     * DialogFloatMenuBindingImpl passes 0.
     */
    public DialogFloatMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public final RecyclerView recyclerView;

    @NonNull
    public static DialogFloatMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads pass a null component and share one path with the
        // deprecated ones.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static DialogFloatMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @NonNull
    public static DialogFloatMenuBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static DialogFloatMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // A true attachToRoot needs a non-null root.
        return ViewDataBinding.<DialogFloatMenuBinding>inflateInternal(inflater, R.layout.dialog_float_menu, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogFloatMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogFloatMenuBinding>inflateInternal(inflater, R.layout.dialog_float_menu, null, false, component);
    }

    @Deprecated
    public static DialogFloatMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id tells the library which binding class to build for this view; the
        // cast holds only for a view inflated from dialog_float_menu.
        return (DialogFloatMenuBinding)bind(component, view, R.layout.dialog_float_menu);
    }
}
