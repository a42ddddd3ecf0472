/*
 * Inflates or wraps the layout_empty layout and exposes its ConstraintLayout root with two
 * TextViews under tv_empty and tv_retry. bind finds both by id, tv_empty first, and throws a
 * NullPointerException naming the first missing one. Otherwise it builds the binding, and callers
 * use the views through the public fields.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutEmptyBinding implements ViewBinding {

private final ConstraintLayout rootView;

public final TextView tvEmpty;

/**
 * Like tvEmpty, never null, since bind builds the binding only after both lookups succeed.
 */
public final TextView tvRetry;

private LayoutEmptyBinding(ConstraintLayout rootView, TextView tvEmpty, TextView tvRetry) {
  this.rootView = rootView;
  this.tvEmpty = tvEmpty;
  this.tvRetry = tvRetry;
}

@Override
public ConstraintLayout getRoot() {
  return rootView;
}

public static LayoutEmptyBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static LayoutEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
  // Inflated without attaching. A true attachToParent triggers the manual addView below, which
  // requires a non-null parent.
  View root = inflater.inflate(R.layout.layout_empty, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static LayoutEmptyBinding bind(View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.tv_empty;
    TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvEmpty == null) {
      break missingId;
    }

    id = R.id.tv_retry;
    TextView tvRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvRetry == null) {
      break missingId;
    }

    return new LayoutEmptyBinding((ConstraintLayout) rootView, tvEmpty, tvRetry);
  }
  // Example: if tv_empty is present and tv_retry is absent, id is left at R.id.tv_retry.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
