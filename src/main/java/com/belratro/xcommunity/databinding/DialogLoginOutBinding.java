/*
 * Binds the dialog_login_out layout: close image, title text, and the cancel and sure shape text
 * views under a ShapeConstraintLayout root. Inflating always goes through bind, which checks the
 * four children in order and throws a NullPointerException naming the first absent ID, so every
 * public field of a returned binding is set.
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

public final class DialogLoginOutBinding implements ViewBinding {
    public final ImageView imgClose;
    private final ShapeConstraintLayout rootView;
    /**
     * tvCancel and tvSure are ShapeTextView while the title is a plain TextView; bind casts to
     * these types, so changing an element's type in the layout breaks binding with
     * ClassCastException.
     */
    public final ShapeTextView tvCancel;
    public final TextView tvLoginoutTitle;
    public final ShapeTextView tvSure;

    private DialogLoginOutBinding(ShapeConstraintLayout rootView, ImageView imgClose, ShapeTextView tvCancel, TextView tvLoginoutTitle, ShapeTextView tvSure) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.tvCancel = tvCancel;
        this.tvLoginoutTitle = tvLoginoutTitle;
        this.tvSure = tvSure;
    }

    @Override
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogLoginOutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and added to parent only on request, keeping the return
     * value rooted at the dialog layout; parent must be non-null when attachToParent is true.
     */
    public static DialogLoginOutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_login_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLoginOutBinding bind(View rootView) {
        // id mirrors the lookup under way; with img_close and tv_cancel found but
        // tv_loginout_title missing, the exception names tv_loginout_title and tv_sure is skipped.
        int id = R.id.img_close;
        ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_close);
        if (imgClose != null) {
            id = R.id.tv_cancel;
            ShapeTextView tvCancel = (ShapeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
            if (tvCancel != null) {
                id = R.id.tv_loginout_title;
                TextView tvLoginoutTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_loginout_title);
                if (tvLoginoutTitle != null) {
                    id = R.id.tv_sure;
                    ShapeTextView tvSure = (ShapeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_sure);
                    if (tvSure != null) {
                        return new DialogLoginOutBinding((ShapeConstraintLayout) rootView, imgClose, tvCancel, tvLoginoutTitle, tvSure);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
