/*
 * Exposes a single nested binding for the side-bar list of the contact layout. The subclass
 * constructor supplies it once. Every static factory goes through ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.fragment_contact, and the variants without a component
 * only add null defaults.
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
 * Data binding base for fragment_contact, the contact list with its letter side bar (included layout_sticky_sidebar_listview).
 */
public abstract class FragmentContactBinding extends ViewDataBinding {
    @NonNull
    public final LayoutStickySidebarListviewBinding stickyLayout;

    /**
     * The nested binding arrives already bound, and the subclass passes 0 observed fields.
     */
    public FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutStickySidebarListviewBinding stickyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stickyLayout = stickyLayout;
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds a null component; root and attachToRoot pass through.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Picks the two-argument overload: no parent, no attach, null component.
        return inflate(inflater, null);
    }

    @NonNull
    public static FragmentContactBinding bind(@NonNull View view) {
        // Delegates to the two-argument bind with a null component.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, null, false, component);
    }

    @Deprecated
    public static FragmentContactBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the result of the three-argument helper to this class.
        return (FragmentContactBinding)bind(component, view, R.layout.fragment_contact);
    }
}
