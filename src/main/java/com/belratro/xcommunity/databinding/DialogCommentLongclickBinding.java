/*
 * Gives typed access to the four action text views and the title of the dialog_comment_longclick
 * layout, rooted in a ShapeConstraintLayout. inflate inflates detached, optionally attaches to
 * parent, then bind resolves complain, copy, del, reply and title in that order. Construction
 * succeeds only once every child is found, so all public fields are non-null.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixvozo.server.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBindings;

public final class DialogCommentLongclickBinding implements ViewBinding {
    private final ShapeConstraintLayout rootView;
    public final ShapeTextView tvComplain;
    public final ShapeTextView tvCopy;
    public final ShapeTextView tvDel;
    public final ShapeTextView tvReply;
    public final TextView tvTitle;

    private DialogCommentLongclickBinding(ShapeConstraintLayout rootView, ShapeTextView tvComplain, ShapeTextView tvCopy, ShapeTextView tvDel, ShapeTextView tvReply, TextView tvTitle) {
        this.rootView = rootView;
        this.tvComplain = tvComplain;
        this.tvCopy = tvCopy;
        this.tvDel = tvDel;
        this.tvReply = tvReply;
        this.tvTitle = tvTitle;
    }

    @Override
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogCommentLongclickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The false flag keeps the inflated layout, not the parent, as the value handed to bind; with
     * attachToParent true, parent must not be null.
     */
    public static DialogCommentLongclickBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_comment_longclick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCommentLongclickBinding bind(View rootView) {
        // Each lookup first stores its ID so a failure reports the right view: if tv_complain is
        // present but tv_copy is absent, the exception text ends with the resource name of tv_copy
        // and the remaining three are never searched.
        int id = R.id.tv_complain;
        ShapeTextView tvComplain = (ShapeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_complain);
        if (tvComplain != null) {
            id = R.id.tv_copy;
            ShapeTextView tvCopy = (ShapeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_copy);
            if (tvCopy != null) {
                id = R.id.tv_del;
                ShapeTextView tvDel = (ShapeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_del);
                if (tvDel != null) {
                    id = R.id.tv_reply;
                    ShapeTextView tvReply = (ShapeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_reply);
                    if (tvReply != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                        if (tvTitle != null) {
                            // Casting the root and each child throws ClassCastException if the
                            // layout declares a different view type for any of these IDs.
                            return new DialogCommentLongclickBinding((ShapeConstraintLayout) rootView, tvComplain, tvCopy, tvDel, tvReply, tvTitle);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name, so the message
        // identifies the view by name rather than by integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
