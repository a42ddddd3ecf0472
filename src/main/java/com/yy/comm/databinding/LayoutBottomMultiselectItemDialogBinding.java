/*
 * Holds the OK button, grid view and close image of layout_bottom_multiselect_item_dialog under
 * its LinearLayout root. bind looks up btn_ok, grid_view and img_close in that order and stops at
 * the first null, throwing a NullPointerException with that id's resource name. The inflate
 * overloads inflate without attaching, optionally add the view to the parent, and then bind.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class LayoutBottomMultiselectItemDialogBinding implements ViewBinding {
    public final Button btnOk;
    public final GridView gridView;
    public final ImageView imgClose;
    private final LinearLayout rootView;

    public static LayoutBottomMultiselectItemDialogBinding bind(View view) {
        // Lookups are nested, so a later view is searched for only after the earlier ones were
        // found. For example, if grid_view is absent, img_close is never looked up and the message
        // names grid_view.
        int id = R.id.btn_ok;
        Button button = (Button) view.findViewById(id);
        if (button != null) {
            id = R.id.grid_view;
            GridView gridView = (GridView) view.findViewById(id);
            if (gridView != null) {
                id = R.id.img_close;
                ImageView imageView = (ImageView) view.findViewById(id);
                if (imageView != null) {
                    return new LayoutBottomMultiselectItemDialogBinding((LinearLayout) view, button, gridView, imageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutBottomMultiselectItemDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutBottomMultiselectItemDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater itself never attaches the layout, so addView below is the only place it
        // joins viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_bottom_multiselect_item_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private LayoutBottomMultiselectItemDialogBinding(LinearLayout linearLayout, Button button, GridView gridView, ImageView imageView) {
        this.rootView = linearLayout;
        this.btnOk = button;
        this.gridView = gridView;
        this.imgClose = imageView;
    }
}
