/*
 * Binds a layout whose ShapeConstraintLayout root contains a ShapeLinearLayout and two TextViews,
 * returning them as non-null fields. Both inflate methods reach bind, which finds the three
 * children in order and throws NullPointerException naming the first one missing, so a returned
 * binding is always complete.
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
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Only bind creates instances, through the private constructor, and getRoot returns the cast root.
 */
public final class DialogDetailMore2Binding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout lin1;
    @NonNull
    private final ShapeConstraintLayout rootView;
    @NonNull
    public final TextView tvComplaint;
    @NonNull
    public final TextView tvMsdFriend;

    private DialogDetailMore2Binding(@NonNull ShapeConstraintLayout rootView, @NonNull ShapeLinearLayout lin1, @NonNull TextView tvComplaint, @NonNull TextView tvMsdFriend) {
        this.rootView = rootView;
        this.lin1 = lin1;
        this.tvComplaint = tvComplaint;
        this.tvMsdFriend = tvMsdFriend;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogDetailMore2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDetailMore2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflates with attachToRoot false; attaching happens below through parent.addView, which
        // throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(2131427489, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);

    }

    @NonNull
    public static DialogDetailMore2Binding bind(@NonNull View rootView) {
        // lin1 must be a ShapeLinearLayout; if it is absent, id still holds its id and tvComplaint
        // and tvMsdFriend are never searched.
        int id = 2131231441;
        ShapeLinearLayout lin1 = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, 2131231441);
        if (lin1 != null) {
            id = 2131232048;
            TextView tvComplaint = (TextView) ViewBindings.findChildViewById(rootView, 2131232048);
            if (tvComplaint != null) {
                id = 2131232177;
                TextView tvMsdFriend = (TextView) ViewBindings.findChildViewById(rootView, 2131232177);
                if (tvMsdFriend != null) {
                    return new DialogDetailMore2Binding((ShapeConstraintLayout) rootView, lin1, tvComplaint, tvMsdFriend);
                }
            }
        }
        // getResourceName gives the full package:type/entry name for the recorded id, which is
        // appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
