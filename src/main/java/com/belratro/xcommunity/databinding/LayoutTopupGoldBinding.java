/*
 * Inflates or wraps the layout_topup_gold layout, a LinearLayout root with a RecyclerView under
 * recycler_view and a ShapeTextView under tv_topup. bind looks them up in that order and builds
 * the binding only when both exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutTopupGoldBinding implements ViewBinding {

private final LinearLayout rootView;

/**
 * Only the view reference; this binding sets no adapter or layout manager on it.
 */
public final RecyclerView recyclerView;

public final ShapeTextView tvTopup;

private LayoutTopupGoldBinding(LinearLayout rootView, RecyclerView recyclerView,
    ShapeTextView tvTopup) {
  this.rootView = rootView;
  this.recyclerView = recyclerView;
  this.tvTopup = tvTopup;
}

@Override
public LinearLayout getRoot() {
  return rootView;
}

public static LayoutTopupGoldBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static LayoutTopupGoldBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
  // attachToParent is not passed to the inflater. The addView below does the attaching and fails
  // on a null parent.
  View root = inflater.inflate(R.layout.layout_topup_gold, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static LayoutTopupGoldBinding bind(View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.recycler_view;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      break missingId;
    }

    id = R.id.tv_topup;
    ShapeTextView tvTopup = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvTopup == null) {
      break missingId;
    }

    return new LayoutTopupGoldBinding((LinearLayout) rootView, recyclerView, tvTopup);
  }
  // Example: if recycler_view is found and tv_topup is absent, id is left at R.id.tv_topup.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
