/*
 * Holds typed references to the four views of the cell_add_friend_notify layout under a
 * FrameLayout root. Both inflate overloads end in bind, which looks up each view by id in a fixed
 * order. On the first view that is absent, bind throws a NullPointerException naming that id's
 * resource; otherwise it builds the binding from the views it found.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class CellAddFriendNotifyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvType;

    private CellAddFriendNotifyBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
                                       @NonNull TextView tvDetail, @NonNull TextView tvNick, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvDetail = tvDetail;
        this.tvNick = tvNick;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellAddFriendNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params for it, while attachToRoot stays false
     * so the inflated root, not the parent, comes back. Attaching then happens through addView, so
     * with attachToParent true, parent must not be null.
     */
    @NonNull
    public static CellAddFriendNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_add_friend_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellAddFriendNotifyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id always holds the id tried last, so after a break it names the missing view; if
        // tv_nick is absent, the message ends with the resource name of R.id.tv_nick.
        missingId:
        {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = rootView.findViewById(id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = rootView.findViewById(id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the given root view is not a FrameLayout.
            return new CellAddFriendNotifyBinding((FrameLayout) rootView, icon, tvDetail, tvNick,
                tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
