/*
 * Holds the views of the item_alert_dialog layout under a LinearLayout root: an icon image, a
 * second image under the lv_notify id, and the dialog text. bind requires all three and names the
 * first missing id in a NullPointerException. The inflate overloads inflate without attaching,
 * optionally add the view to the parent, and then bind.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class ItemAlertDialogBinding implements ViewBinding {
    public final ImageView ivIcon;
    public final ImageView lvNotify;
    private final LinearLayout rootView;
    public final TextView tvDialog;

    public static ItemAlertDialogBinding bind(View view) {
        int id = R.id.iv_icon;
        ImageView iconView = (ImageView) view.findViewById(id);
        if (iconView != null) {
            id = R.id.lv_notify;
            ImageView notifyView = (ImageView) view.findViewById(id);
            if (notifyView != null) {
                id = R.id.tv_dialog;
                TextView textView = (TextView) view.findViewById(id);
                if (textView != null) {
                    // The view given to bind becomes the root and is cast to LinearLayout, so it
                    // must be the layout's root rather than one of its children.
                    return new ItemAlertDialogBinding((LinearLayout) view, iconView, notifyView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemAlertDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemAlertDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false only borrows its layout parameters. The
        // single-argument overload passes null and false, so it never touches a parent.
        View inflate = layoutInflater.inflate(R.layout.item_alert_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemAlertDialogBinding(LinearLayout linearLayout, ImageView iconView, ImageView notifyView, TextView textView) {
        this.rootView = linearLayout;
        this.ivIcon = iconView;
        this.lvNotify = notifyView;
        this.tvDialog = textView;
    }
}
