/*
 * Binds the contact-info layout without exposing any child view. The only API is the static
 * factories, which reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_contact_info. The variants without a component pass null.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

/**
 * Data binding base for fragment_contact_info, a page with no views the code reads.
 */
public abstract class FragmentContactInfoBinding extends ViewDataBinding {
    /**
     * Takes no views, only the component, root and observed-field count that the superclass needs.
     */
    public FragmentContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds a null component and keeps root and attachToRoot as given.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Picks the two-argument overload: no parent, no attach, null component.
        return inflate(inflater, null);
    }

    @NonNull
    public static FragmentContactInfoBinding bind(@NonNull View view) {
        // Delegates to the two-argument bind with a null component.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactInfoBinding>inflateInternal(inflater, R.layout.fragment_contact_info, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentContactInfoBinding>inflateInternal(inflater, R.layout.fragment_contact_info, null, false, component);
    }

    @Deprecated
    public static FragmentContactInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the result of the three-argument helper to this class.
        return (FragmentContactInfoBinding)bind(component, view, R.layout.fragment_contact_info);
    }
}
