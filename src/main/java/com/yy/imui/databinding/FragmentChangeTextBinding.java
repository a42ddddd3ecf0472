/*
 * Exposes the text field and the clear icon of the editor layout as final fields, which the
 * subclass constructor sets once. Every static factory leads to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_change_text. The overloads without a component pass
 * null and otherwise behave the same.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

/**
 * Data binding base for fragment_change_text, the one-field text editor page.
 */
public abstract class FragmentChangeTextBinding extends ViewDataBinding {
    @NonNull
    public final EditText editTxt;

    @NonNull
    public final ImageView imageClear;

    /**
     * The views arrive already resolved from the inflated tree. _localFieldCount is the number of
     * observed fields, and the subclass passes 0.
     */
    public FragmentChangeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText editTxt,
            ImageView imageClear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editTxt = editTxt;
        this.imageClear = imageClear;
    }

    @NonNull
    public static FragmentChangeTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds a null component; root and attachToRoot reach inflateInternal unchanged.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentChangeTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Picks the two-argument overload, giving no parent, no attach and a null component.
        return inflate(inflater, null);
    }

    @NonNull
    public static FragmentChangeTextBinding bind(@NonNull View view) {
        // Delegates to the two-argument bind with a null component.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static FragmentChangeTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentChangeTextBinding>inflateInternal(inflater, R.layout.fragment_change_text, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentChangeTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentChangeTextBinding>inflateInternal(inflater, R.layout.fragment_change_text, null, false, component);
    }

    @Deprecated
    public static FragmentChangeTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding returned by the three-argument helper to this
        // class.
        return (FragmentChangeTextBinding)bind(component, view, R.layout.fragment_change_text);
    }
}
