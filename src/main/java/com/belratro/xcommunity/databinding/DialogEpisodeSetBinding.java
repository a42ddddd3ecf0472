/*
 * Binds the dialog_episode_set layout: a close image, a RecyclerView, two text views and a plain
 * View under a ShapeConstraintLayout. bind checks the five children in order and either returns a
 * binding holding all of them or throws a NullPointerException naming the first absent ID. The
 * RecyclerView is returned as found, with its adapter and layout manager left to the caller.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvozo.server.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class DialogEpisodeSetBinding implements ViewBinding {
    public final ImageView imgClose;
    private final ShapeConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView tvTitle;
    public final TextView tvUpdateInfo;
    /**
     * Kept as a plain View, so any view type under v_d satisfies bind without a cast.
     */
    public final View vD;

    private DialogEpisodeSetBinding(ShapeConstraintLayout rootView, ImageView imgClose, RecyclerView recyclerView, TextView tvTitle, TextView tvUpdateInfo, View vD) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
        this.tvUpdateInfo = tvUpdateInfo;
        this.vD = vD;
    }

    @Override
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogEpisodeSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached and attached by hand only on request; parent must be non-null when
     * attachToParent is true.
     */
    public static DialogEpisodeSetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_episode_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogEpisodeSetBinding bind(View rootView) {
        // Declared outside the chain because it is assigned inside the combined condition further
        // down.
        View vD;
        int id = R.id.img_close;
        ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_close);
        if (imgClose != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                if (tvTitle != null) {
                    id = R.id.tv_update_info;
                    TextView tvUpdateInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_update_info);
                    // Short-circuit && means the v_d lookup, and setting id to v_d, happen only
                    // once tvUpdateInfo is non-null; if tv_update_info is missing, id still names
                    // tv_update_info, and if only v_d is missing, id names v_d.
                    if (tvUpdateInfo != null && (vD = ViewBindings.findChildViewById(rootView, (id = R.id.v_d))) != null) {
                        return new DialogEpisodeSetBinding((ShapeConstraintLayout) rootView, imgClose, recyclerView, tvTitle, tvUpdateInfo, vD);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
