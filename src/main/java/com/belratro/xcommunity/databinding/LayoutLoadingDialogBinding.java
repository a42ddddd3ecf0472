/*
 * Inflates or wraps the layout_loading_dialog layout, a LinearLayout root holding a ProgressBar
 * under progress and a TextView under tv_msg. bind finds progress, takes the root itself as
 * rootLly, then finds tv_msg. It builds the binding only if both lookups succeed, and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutLoadingDialogBinding implements ViewBinding {

private final LinearLayout rootView;

public final ProgressBar progress;

/**
 * The same object as rootView and as the result of getRoot; it is never looked up by id.
 */
public final LinearLayout rootLly;

public final TextView tvMsg;

private LayoutLoadingDialogBinding(LinearLayout rootView, ProgressBar progress,
    LinearLayout rootLly, TextView tvMsg) {
  this.rootView = rootView;
  this.progress = progress;
  this.rootLly = rootLly;
  this.tvMsg = tvMsg;
}

@Override
public LinearLayout getRoot() {
  return rootView;
}

public static LayoutLoadingDialogBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static LayoutLoadingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
  // Inflated unattached. A true attachToParent adds the root below, which needs a non-null parent.
  View root = inflater.inflate(R.layout.layout_loading_dialog, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static LayoutLoadingDialogBinding bind(View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.progress;
    ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      break missingId;
    }

    // The root view itself serves as rootLly.
    LinearLayout rootLly = (LinearLayout) rootView;

    // The root has already been cast to LinearLayout here, so a root of another type throws
    // ClassCastException once progress is found.
    id = R.id.tv_msg;
    TextView tvMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvMsg == null) {
      break missingId;
    }

    return new LayoutLoadingDialogBinding((LinearLayout) rootView, progress, rootLly, tvMsg);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
