/*
 * Binds a layout with a ShapeConstraintLayout root holding two ImageViews, a StrokeTextView and
 * three TextViews, exposing each as a non-null field. inflate inflates without attaching, attaches
 * by hand when asked and hands the root to bind; bind looks up the six children in order and
 * throws on the first missing one, naming it by resource name.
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
import com.belratro.xcommunity.ui.widget.StrokeTextView;

public final class DialogDailyLoginRewardBinding implements ViewBinding {
    @NonNull
    public final ImageView imgCover;
    @NonNull
    public final ImageView imgCurrency;
    /**
     * Typed as TextView, not ImageView: bind casts the view with this id to TextView, so it must
     * be a TextView or a subclass.
     */
    @NonNull
    public final TextView imgGet;
    @NonNull
    private final ShapeConstraintLayout rootView;
    /**
     * Typed as the StrokeTextView widget; bind's cast throws ClassCastException if the layout
     * places a plain TextView under this id.
     */
    @NonNull
    public final StrokeTextView tvNum;
    @NonNull
    public final TextView tvRewTips;
    @NonNull
    public final TextView tvRewTitle;

    private DialogDailyLoginRewardBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView imgCover, @NonNull ImageView imgCurrency, @NonNull TextView imgGet, @NonNull StrokeTextView tvNum, @NonNull TextView tvRewTips, @NonNull TextView tvRewTitle) {
        this.rootView = rootView;
        this.imgCover = imgCover;
        this.imgCurrency = imgCurrency;
        this.imgGet = imgGet;
        this.tvNum = tvNum;
        this.tvRewTips = tvRewTips;
        this.tvRewTitle = tvRewTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogDailyLoginRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDailyLoginRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Passing false keeps the layout's own root as the returned view; parent, if given, only
        // shapes its layout parameters, and must be non-null when attachToParent is true because
        // addView is called on it.
        View root = inflater.inflate(2131427486, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);

    }

    @NonNull
    public static DialogDailyLoginRewardBinding bind(@NonNull View rootView) {
        // Each found child gates the next lookup; id is set before each one so that, say, a
        // missing tvRewTips leaves its id in place for the exception while tvRewTitle goes
        // unchecked.
        int id = 2131231232;
        ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, 2131231232);
        if (imgCover != null) {
            id = 2131231235;
            ImageView imgCurrency = (ImageView) ViewBindings.findChildViewById(rootView, 2131231235);
            if (imgCurrency != null) {
                id = 2131231241;
                TextView imgGet = (TextView) ViewBindings.findChildViewById(rootView, 2131231241);
                if (imgGet != null) {
                    id = 2131232195;
                    StrokeTextView tvNum = (StrokeTextView) ViewBindings.findChildViewById(rootView, 2131232195);
                    if (tvNum != null) {
                        id = 2131232222;
                        TextView tvRewTips = (TextView) ViewBindings.findChildViewById(rootView, 2131232222);
                        if (tvRewTips != null) {
                            id = 2131232223;
                            TextView tvRewTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131232223);
                            if (tvRewTitle != null) {
                                return new DialogDailyLoginRewardBinding((ShapeConstraintLayout) rootView, imgCover, imgCurrency, imgGet, tvNum, tvRewTips, tvRewTitle);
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
