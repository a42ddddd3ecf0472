/*
 * Gives typed access to the six child views of the dialog_like_num layout: two images, the tv_know
 * shape text view and three text views. Control runs from inflate to bind, which resolves
 * img_close, img_like, tv_know, tv_like_num, tv_like_num_tips and tv_like_num_title in that order;
 * each find unlocks the next, and the first miss ends in a NullPointerException naming that ID.
 * Fields are final and set once, holding the views found at bind time.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixvozo.server.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBindings;

public final class DialogLikeNumBinding implements ViewBinding {
    public final ImageView imgClose;
    public final ImageView imgLike;
    private final ShapeConstraintLayout rootView;
    public final ShapeTextView tvKnow;
    public final TextView tvLikeNum;
    public final TextView tvLikeNumTips;
    public final TextView tvLikeNumTitle;

    private DialogLikeNumBinding(ShapeConstraintLayout rootView, ImageView imgClose, ImageView imgLike, ShapeTextView tvKnow, TextView tvLikeNum, TextView tvLikeNumTips, TextView tvLikeNumTitle) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgLike = imgLike;
        this.tvKnow = tvKnow;
        this.tvLikeNum = tvLikeNum;
        this.tvLikeNumTips = tvLikeNumTips;
        this.tvLikeNumTitle = tvLikeNumTitle;
    }

    @Override
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the caller is responsible for adding getRoot() to a window or
     * container.
     */
    public static DialogLikeNumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLikeNumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps inflate returning the layout root; when
        // attachToParent is true, parent is used both for layout params and for addView, and must
        // be non-null.
        View root = inflater.inflate(R.layout.dialog_like_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLikeNumBinding bind(View rootView) {
        // If all views through tv_like_num exist but tv_like_num_tips does not, id was set to
        // tv_like_num_tips just before that lookup, the nested checks fall through, and the
        // exception reports tv_like_num_tips while tv_like_num_title is never searched.
        int id = R.id.img_close;
        ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_close);
        if (imgClose != null) {
            id = R.id.img_like;
            ImageView imgLike = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_like);
            if (imgLike != null) {
                id = R.id.tv_know;
                ShapeTextView tvKnow = (ShapeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_know);
                if (tvKnow != null) {
                    id = R.id.tv_like_num;
                    TextView tvLikeNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_like_num);
                    if (tvLikeNum != null) {
                        id = R.id.tv_like_num_tips;
                        TextView tvLikeNumTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_like_num_tips);
                        if (tvLikeNumTips != null) {
                            id = R.id.tv_like_num_title;
                            TextView tvLikeNumTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_like_num_title);
                            if (tvLikeNumTitle != null) {
                                // Reached only when all six lookups succeeded; the root cast
                                // requires the layout root to be a ShapeConstraintLayout.
                                return new DialogLikeNumBinding((ShapeConstraintLayout) rootView, imgClose, imgLike, tvKnow, tvLikeNum, tvLikeNumTips, tvLikeNumTitle);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
