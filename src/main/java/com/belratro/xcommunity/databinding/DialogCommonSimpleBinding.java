/*
 * Binds a small layout with a ShapeConstraintLayout root and three required children: two
 * TextViews and one ShapeTextView. Callers inflate through inflate, which always calls bind, or
 * bind a root they already have; bind either returns a complete binding or throws.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.velmerio.avg.R;

/**
 * All fields are final and set only by the private constructor, which bind calls after every child
 * has been found.
 */
public final class DialogCommonSimpleBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final ShapeTextView tvSure;
    @NonNull
    public final TextView tvTitle;

    private DialogCommonSimpleBinding(@NonNull ShapeConstraintLayout rootView, @NonNull TextView tvDesc, @NonNull ShapeTextView tvSure, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogCommonSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // attachToRoot is passed as false and attachment, if asked for, happens through
        // parent.addView, so a true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(2131427485, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);

    }

    @NonNull
    public static DialogCommonSimpleBinding bind(@NonNull View rootView) {
        // Lookups run in the order tvDesc, tvSure, tvTitle, and id is updated before each so the
        // thrown message names the first one absent; if tvDesc is missing, neither of the others
        // is searched.
        int id = 2131232071;
        TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, 2131232071);
        if (tvDesc != null) {
            id = 2131232256;
            ShapeTextView tvSure = (ShapeTextView) ViewBindings.findChildViewById(rootView, 2131232256);
            if (tvSure != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                if (tvTitle != null) {
                    return new DialogCommonSimpleBinding((ShapeConstraintLayout) rootView, tvDesc, tvSure, tvTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
