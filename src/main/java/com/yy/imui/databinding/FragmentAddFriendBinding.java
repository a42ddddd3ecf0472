/*
 * Keeps the views of the add-friend layout as public final fields and offers static factories that
 * either inflate that layout or attach to a view tree that is already inflated. Every factory ends
 * in one of two ViewDataBinding helpers, inflateInternal or bind, each given
 * R.layout.fragment_add_friend. The overloads without a component only fill in null defaults and
 * delegate. The subclass constructor supplies the view references once, so the fields stay fixed
 * for the binding's life.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.comm.widget.LoadingRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

/**
 * Data binding base for fragment_add_friend, the add-friend page: search entry, scan entry, my QR code and the new friend requests.
 */
public abstract class FragmentAddFriendBinding extends ViewDataBinding {
    @NonNull
    public final TextView textSearch;

    @NonNull
    public final LinearLayout layoutScancode;

    @NonNull
    public final TextView tvQrCode;

    @NonNull
    public final LoadingRecyclerView rvFriendRequests;

    @NonNull
    public final TextView tvNewFriendTitle;

    /**
     * The subclass calls this with views it has already found in the inflated tree. The int is the
     * number of observed fields, and the subclass passes 0.
     */
    public FragmentAddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textSearch,
            LinearLayout layoutScancode,
            TextView tvQrCode,
            LoadingRecyclerView rvFriendRequests,
            TextView tvNewFriendTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textSearch = textSearch;
        this.layoutScancode = layoutScancode;
        this.tvQrCode = tvQrCode;
        this.rvFriendRequests = rvFriendRequests;
        this.tvNewFriendTitle = tvNewFriendTitle;
    }

    @NonNull
    public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload below, with a null component; root and attachToRoot
        // pass through unchanged.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the two-argument overload with a component, so this inflates with no parent,
        // does not attach, and uses a null component.
        return inflate(inflater, null);
    }

    @NonNull
    public static FragmentAddFriendBinding bind(@NonNull View view) {
        // Delegates to the two-argument bind with a null component.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, so it must match the views the subclass
        // casts.
        return ViewDataBinding.<FragmentAddFriendBinding>inflateInternal(inflater, R.layout.fragment_add_friend, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentAddFriendBinding>inflateInternal(inflater, R.layout.fragment_add_friend, null, false, component);
    }

    @Deprecated
    public static FragmentAddFriendBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding returned by the three-argument helper to this
        // class.
        return (FragmentAddFriendBinding)bind(component, view, R.layout.fragment_add_friend);
    }
}
