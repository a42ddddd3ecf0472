/*
 * Exposes the list and its empty-hint text as final fields, which the subclass constructor sets
 * once. Each static factory reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_chat_dialog_list. The variants without a component only add null defaults.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

/**
 * Data binding base for fragment_chat_dialog_list, the conversation list and its empty hint.
 */
public abstract class FragmentChatDialogListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textEmpty;

    /**
     * The subclass passes views it found in the inflated tree and 0 as the observed-field count.
     */
    public FragmentChatDialogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView,
            TextView textEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.textEmpty = textEmpty;
    }

    @NonNull
    public static FragmentChatDialogListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds a null component and keeps root and attachToRoot as given.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentChatDialogListBinding inflate(@NonNull LayoutInflater inflater) {
        // Picks the two-argument overload: no parent, no attach, null component.
        return inflate(inflater, null);
    }

    @NonNull
    public static FragmentChatDialogListBinding bind(@NonNull View view) {
        // Delegates to the two-argument bind with a null component.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static FragmentChatDialogListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The caller decides attachment; inflateInternal receives root and attachToRoot unchanged.
        return ViewDataBinding.<FragmentChatDialogListBinding>inflateInternal(inflater, R.layout.fragment_chat_dialog_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentChatDialogListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentChatDialogListBinding>inflateInternal(inflater, R.layout.fragment_chat_dialog_list, null, false, component);
    }

    @Deprecated
    public static FragmentChatDialogListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the result of the three-argument helper to this class.
        return (FragmentChatDialogListBinding)bind(component, view, R.layout.fragment_chat_dialog_list);
    }
}
