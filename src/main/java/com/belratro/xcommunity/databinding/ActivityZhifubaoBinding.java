/*
 * Wraps the activity_zhifubao layout root as a ViewBinding with no child references, so getRoot is
 * all it offers. inflate inflates detached, attaches by hand when asked, then bind wraps the root.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvozo.server.R;

public final class ActivityZhifubaoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActivityZhifubaoBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityZhifubaoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityZhifubaoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_zhifubao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityZhifubaoBinding bind(View rootView) {
        // With no child lookup that could fail, a null rootView is rejected explicitly here; a
        // root that is not a ConstraintLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityZhifubaoBinding((ConstraintLayout) rootView);
    }
}
