/*
 * Binds the views of one layout whose root is a ShapeConstraintLayout, giving callers an
 * ImageView, two ShapeTextView controls and two TextViews as non-null fields. Both inflate methods
 * end in bind, which checks each child in turn and throws on the first missing one, so a returned
 * binding always has every field set.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.velmerio.avg.R;

public final class DialogBlockBinding implements ViewBinding {
    @NonNull
    public final ImageView imgClose;
    /**
     * Returned by getRoot; bind casts the supplied root to ShapeConstraintLayout, so a root of
     * another type fails with ClassCastException.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;
    @NonNull
    public final ShapeTextView tvBlock;
    @NonNull
    public final ShapeTextView tvCancel;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;

    private DialogBlockBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView imgClose, @NonNull ShapeTextView tvBlock, @NonNull ShapeTextView tvCancel, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.tvBlock = tvBlock;
        this.tvCancel = tvCancel;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflates without attaching so the returned root is the layout's own view; the parent,
        // when given, only supplies layout parameters, and addView below does the attaching, which
        // needs a non-null parent when the flag is true.
        View root = inflater.inflate(2131427481, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);

    }

    @NonNull
    public static DialogBlockBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so a failure leaves the missing view's id for the
        // message; tvBlock and tvCancel must be ShapeTextView instances or the cast throws.
        int id = 2131231226;
        ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, 2131231226);
        if (imgClose != null) {
            id = 2131232016;
            ShapeTextView tvBlock = (ShapeTextView) ViewBindings.findChildViewById(rootView, 2131232016);
            if (tvBlock != null) {
                id = 2131232018;
                ShapeTextView tvCancel = (ShapeTextView) ViewBindings.findChildViewById(rootView, 2131232018);
                if (tvCancel != null) {
                    id = 2131232071;
                    TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, 2131232071);
                    if (tvDesc != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                        if (tvTitle != null) {
                            return new DialogBlockBinding((ShapeConstraintLayout) rootView, imgClose, tvBlock, tvCancel, tvDesc, tvTitle);
                        }
                    }
                }
            }
        }
        // For example, if imgClose and tvBlock are found but tvCancel is not, the exception names
        // tvCancel's resource, and tvDesc and tvTitle are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
