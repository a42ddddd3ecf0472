/*
 * Holds the list view and cancel text of layout_bottom_item_dialog under its LinearLayout root.
 * bind checks list_view and then text_cancel, throwing a NullPointerException that names the first
 * id it could not find. inflate creates the layout detached, adds it to viewGroup only on request,
 * and routes the result through bind.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class LayoutBottomItemDialogBinding implements ViewBinding {
    public final ListView listView;
    private final LinearLayout rootView;
    public final TextView textCancel;

    public static LayoutBottomItemDialogBinding bind(View view) {
        // id is updated before each lookup, so the error message at the end reports the id that
        // was missing, not the first one tried.
        int id = R.id.list_view;
        ListView listView = (ListView) view.findViewById(id);
        if (listView != null) {
            id = R.id.text_cancel;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                return new LayoutBottomItemDialogBinding((LinearLayout) view, listView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutBottomItemDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutBottomItemDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_bottom_item_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same root view that bind received and cast to LinearLayout.
     */
    @Override // viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private LayoutBottomItemDialogBinding(LinearLayout linearLayout, ListView listView, TextView textView) {
        this.rootView = linearLayout;
        this.listView = listView;
        this.textCancel = textView;
    }
}
