/*
 * Holds typed references to the back image, title, toolbar and web view of the activity_web
 * layout. Both inflate overloads end in bind, which resolves the four children in order and throws
 * a NullPointerException naming the first one not found, so a returned binding never has a null
 * field.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvozo.server.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityWebBinding implements ViewBinding {
    public final ImageView ivBack;
    private final ConstraintLayout rootView;
    public final TextView title;
    public final Toolbar toolbar;
    public final WebView webview;

    private ActivityWebBinding(ConstraintLayout rootView, ImageView ivBack, TextView title, Toolbar toolbar, WebView webview) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.title = title;
        this.toolbar = toolbar;
        this.webview = webview;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view the layout root rather than
        // parent; parent must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebBinding bind(View rootView) {
        // id is updated before each lookup, so if iv_back and title exist but toolbar does not,
        // the message names toolbar and webview is never searched.
        int id = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack != null) {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
            if (title != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                    id = R.id.webview;
                    WebView webview = (WebView) ViewBindings.findChildViewById(rootView, R.id.webview);
                    if (webview != null) {
                        // The root cast requires a ConstraintLayout at the top of the layout,
                        // otherwise a ClassCastException is thrown here.
                        return new ActivityWebBinding((ConstraintLayout) rootView, ivBack, title, toolbar, webview);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
