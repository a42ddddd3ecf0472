/*
 * Binds the dialog_gold_topup layout's close image, tv_know shape text view and two description
 * text views to final fields. inflate inflates the tree detached and hands it to bind, which looks
 * up the four children in order and stops with a NullPointerException at the first one not found.
 * A binding returned by either method therefore holds no null view.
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

public final class DialogGoldTopupBinding implements ViewBinding {
    public final ImageView imgClose;
    private final ShapeConstraintLayout rootView;
    /**
     * Declared as ShapeTextView, unlike the other text fields, so the element under tv_know must
     * be that type or a subclass, otherwise bind throws ClassCastException.
     */
    public final ShapeTextView tvKnow;
    public final TextView tvTopupDesc1;
    public final TextView tvTopupDescTitle;

    private DialogGoldTopupBinding(ShapeConstraintLayout rootView, ImageView imgClose, ShapeTextView tvKnow, TextView tvTopupDesc1, TextView tvTopupDescTitle) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.tvKnow = tvKnow;
        this.tvTopupDesc1 = tvTopupDesc1;
        this.tvTopupDescTitle = tvTopupDescTitle;
    }

    @Override
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogGoldTopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; the layout is never inflated into
     * parent directly, so the returned root is always the dialog layout.
     */
    public static DialogGoldTopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_gold_topup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogGoldTopupBinding bind(View rootView) {
        // As each lookup is preceded by setting id, a missing tv_topup_desc1 with the first two
        // views present leaves id at tv_topup_desc1, which the message after the chain reports.
        int id = R.id.img_close;
        ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_close);
        if (imgClose != null) {
            id = R.id.tv_know;
            ShapeTextView tvKnow = (ShapeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_know);
            if (tvKnow != null) {
                id = R.id.tv_topup_desc1;
                TextView tvTopupDesc1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_topup_desc1);
                if (tvTopupDesc1 != null) {
                    id = R.id.tv_topup_desc_title;
                    TextView tvTopupDescTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_topup_desc_title);
                    if (tvTopupDescTitle != null) {
                        return new DialogGoldTopupBinding((ShapeConstraintLayout) rootView, imgClose, tvKnow, tvTopupDesc1, tvTopupDescTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
