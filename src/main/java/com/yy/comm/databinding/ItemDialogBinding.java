/*
 * Holds the checkbox and description text of item_dialog under its LinearLayout root. bind
 * resolves checkbox before text_desc and throws a NullPointerException naming the first absent id.
 * The inflate overloads inflate detached, add the view to viewGroup when asked, and then bind it.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class ItemDialogBinding implements ViewBinding {
    public final AppCompatCheckBox checkbox;
    private final LinearLayout rootView;
    public final TextView textDesc;

    public static ItemDialogBinding bind(View view) {
        int id = R.id.checkbox;
        // The lookup result is cast to AppCompatCheckBox, so the layout's checkbox view must be of
        // that type or a subclass. Otherwise bind throws ClassCastException instead of the
        // missing-view error.
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) view.findViewById(id);
        if (appCompatCheckBox != null) {
            id = R.id.text_desc;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                return new ItemDialogBinding((LinearLayout) view, appCompatCheckBox, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Calling with attachToParent true and a null viewGroup fails at addView. The one-argument
        // overload avoids this by passing false.
        View inflate = layoutInflater.inflate(R.layout.item_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemDialogBinding(LinearLayout linearLayout, AppCompatCheckBox appCompatCheckBox, TextView textView) {
        this.rootView = linearLayout;
        this.checkbox = appCompatCheckBox;
        this.textDesc = textView;
    }
}
