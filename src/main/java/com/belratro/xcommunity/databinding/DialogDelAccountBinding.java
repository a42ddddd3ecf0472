/*
 * Binds the dialog_del_account layout: two images, a LinearLayout and five text views under a
 * ShapeConstraintLayout root. bind walks the eight IDs in a fixed order, close image first and
 * tv_sure last, each found view gating the next lookup; the first miss ends the walk with a
 * NullPointerException naming that ID. Either inflate overload ends in bind, so no instance exists
 * with a null field.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixvozo.server.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class DialogDelAccountBinding implements ViewBinding {
    public final ImageView imgClose;
    public final ImageView imgSel;
    /**
     * Typed as LinearLayout, so the element under lin_sel must stay a LinearLayout or a subclass,
     * or bind fails with ClassCastException.
     */
    public final LinearLayout linSel;
    private final ShapeConstraintLayout rootView;
    public final TextView tvCancellationAgreement;
    public final TextView tvDelDesc;
    public final TextView tvDelTitle;
    public final TextView tvReadAgree;
    public final TextView tvSure;

    private DialogDelAccountBinding(ShapeConstraintLayout rootView, ImageView imgClose, ImageView imgSel, LinearLayout linSel, TextView tvCancellationAgreement, TextView tvDelDesc, TextView tvDelTitle, TextView tvReadAgree, TextView tvSure) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgSel = imgSel;
        this.linSel = linSel;
        this.tvCancellationAgreement = tvCancellationAgreement;
        this.tvDelDesc = tvDelDesc;
        this.tvDelTitle = tvDelTitle;
        this.tvReadAgree = tvReadAgree;
        this.tvSure = tvSure;
    }

    @Override
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogDelAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached so the returned root is the dialog layout rather than parent; parent is
     * added to only when attachToParent is true and must then be non-null.
     */
    public static DialogDelAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_del_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDelAccountBinding bind(View rootView) {
        // id trails the lookups: it is set before each search, so when one returns null it still
        // holds the missing ID. With the first five views present and tv_del_title absent, id is
        // tv_del_title and tv_read_agree and tv_sure are never looked up.
        int id = R.id.img_close;
        ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_close);
        if (imgClose != null) {
            id = R.id.img_sel;
            ImageView imgSel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_sel);
            if (imgSel != null) {
                id = R.id.lin_sel;
                LinearLayout linSel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lin_sel);
                if (linSel != null) {
                    id = R.id.tv_cancellation_agreement;
                    TextView tvCancellationAgreement = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancellation_agreement);
                    if (tvCancellationAgreement != null) {
                        id = R.id.tv_del_desc;
                        TextView tvDelDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_del_desc);
                        if (tvDelDesc != null) {
                            id = R.id.tv_del_title;
                            TextView tvDelTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_del_title);
                            if (tvDelTitle != null) {
                                id = R.id.tv_read_agree;
                                TextView tvReadAgree = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_read_agree);
                                if (tvReadAgree != null) {
                                    id = R.id.tv_sure;
                                    TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sure);
                                    if (tvSure != null) {
                                        // All eight views were non-null to reach this line; the
                                        // root cast needs the layout root to be a
                                        // ShapeConstraintLayout.
                                        return new DialogDelAccountBinding((ShapeConstraintLayout) rootView, imgClose, imgSel, linSel, tvCancellationAgreement, tvDelDesc, tvDelTitle, tvReadAgree, tvSure);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every miss in the chain falls through to here, and the resource name makes the message
        // identify the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
