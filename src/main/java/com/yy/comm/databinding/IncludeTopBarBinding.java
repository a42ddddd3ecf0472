/*
 * Holds the three required views of the include_top_bar layout (a back image, an OK button and a
 * description text) under a RelativeLayout root. bind looks the views up by id and throws as soon
 * as one is absent. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent only on request, and then go through bind.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class IncludeTopBarBinding implements ViewBinding {
    public final ImageView btnBack;
    public final Button btnOk;
    private final RelativeLayout rootView;
    public final TextView tvDes;

    public static IncludeTopBarBinding bind(View view) {
        // id always holds the last id looked up, so the exception below names the first view that
        // was not found. For example, if btn_ok is absent, the message ends with btn_ok's resource
        // name.
        int id = R.id.btn_back;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.btn_ok;
            Button button = (Button) view.findViewById(id);
            if (button != null) {
                id = R.id.tv_des;
                TextView textView = (TextView) view.findViewById(id);
                if (textView != null) {
                    return new IncludeTopBarBinding((RelativeLayout) view, imageView, button, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static IncludeTopBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static IncludeTopBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false lets viewGroup supply layout parameters without adding
        // the view. A true attachToParent needs a non-null viewGroup, because addView is then
        // called on it.
        View inflate = layoutInflater.inflate(R.layout.include_top_bar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private IncludeTopBarBinding(RelativeLayout relativeLayout, ImageView imageView, Button button, TextView textView) {
        this.rootView = relativeLayout;
        this.btnBack = imageView;
        this.btnOk = button;
        this.tvDes = textView;
    }
}
