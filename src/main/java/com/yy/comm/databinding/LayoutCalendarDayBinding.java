/*
 * Holds the single day text view of layout_calendar_day under its LinearLayout root. bind throws a
 * NullPointerException naming text_day when that view is absent. The inflate overloads inflate
 * detached, add the view to the parent on request, and then bind.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class LayoutCalendarDayBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView textDay;

    public static LayoutCalendarDayBinding bind(View view) {
        int id = R.id.text_day;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            // The view given to bind becomes the root and is cast to LinearLayout, so bind must
            // receive the layout's root itself.
            return new LayoutCalendarDayBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutCalendarDayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutCalendarDayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup may be null only when attachToParent is false, because addView is called on it
        // otherwise.
        View inflate = layoutInflater.inflate(R.layout.layout_calendar_day, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private LayoutCalendarDayBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.textDay = textView;
    }
}
