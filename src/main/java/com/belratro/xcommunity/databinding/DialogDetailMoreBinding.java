/*
 * Collects the close image and the complaint, del and title text views of the dialog_detail_more
 * layout behind one immutable object. inflate produces the view tree and bind resolves the four
 * children in order, throwing on the first absent one, so callers either get every field set or no
 * binding at all.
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

import androidx.viewbinding.ViewBindings;

public final class DialogDetailMoreBinding implements ViewBinding {
    public final ImageView imgClose;
    private final ShapeConstraintLayout rootView;
    public final TextView tvComplaint;
    public final TextView tvDel;
    public final TextView tvTitle;

    private DialogDetailMoreBinding(ShapeConstraintLayout rootView, ImageView imgClose, TextView tvComplaint, TextView tvDel, TextView tvTitle) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.tvComplaint = tvComplaint;
        this.tvDel = tvDel;
        this.tvTitle = tvTitle;
    }

    @Override
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogDetailMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then attaches manually when asked, so the value passed to bind
     * is the layout root; a null parent with attachToParent true fails in addView.
     */
    public static DialogDetailMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_detail_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDetailMoreBinding bind(View rootView) {
        // Lookups run img_close, tv_complaint, tv_del, tv_title, with id updated first each time;
        // if only tv_del is missing, the message names tv_del and tv_title is not searched.
        int id = R.id.img_close;
        ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_close);
        if (imgClose != null) {
            id = R.id.tv_complaint;
            TextView tvComplaint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_complaint);
            if (tvComplaint != null) {
                id = R.id.tv_del;
                TextView tvDel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_del);
                if (tvDel != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                    if (tvTitle != null) {
                        // rootView is cast to ShapeConstraintLayout here, so binding a view tree
                        // with another root type throws ClassCastException.
                        return new DialogDetailMoreBinding((ShapeConstraintLayout) rootView, imgClose, tvComplaint, tvDel, tvTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
