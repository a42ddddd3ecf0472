/*
 * Abstract data binding for dialog_plot that exposes one TextView named text. Every inflate and
 * bind overload routes through ViewDataBinding with R.layout.dialog_plot; the non-deprecated
 * overloads pass a null binding component. The concrete DialogPlotBindingImpl resolves the view
 * and passes it in.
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

public abstract class DialogPlotBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;

    /**
     * text arrives as slot 1 of DialogPlotBindingImpl's mapped array, and _localFieldCount is 0
     * there.
     */
    public DialogPlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    @NonNull
    public static DialogPlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static DialogPlotBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment.
        return inflate(inflater, null);
    }

    @NonNull
    public static DialogPlotBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static DialogPlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A true attachToRoot needs a non-null root.
        return ViewDataBinding.<DialogPlotBinding>inflateInternal(inflater, R.layout.dialog_plot, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogPlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogPlotBinding>inflateInternal(inflater, R.layout.dialog_plot, null, false, component);
    }

    @Deprecated
    public static DialogPlotBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_plot.
        return (DialogPlotBinding)bind(component, view, R.layout.dialog_plot);
    }
}
