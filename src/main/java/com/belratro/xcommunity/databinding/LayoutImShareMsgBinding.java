/*
 * Inflates or wraps the layout_im_share_msg layout, whose root is a ShapeConstraintLayout, and
 * exposes one ImageView and three TextViews from it. The inflate overloads create the root and
 * pass it to bind, which looks up img_msg, tv_desc, tv_title and tv_tvg in that order. It returns
 * the binding only if all four exist, and otherwise throws a NullPointerException carrying the
 * resource name of the first missing id.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutImShareMsgBinding implements ViewBinding {

/**
 * Typed as ShapeConstraintLayout, so getRoot returns that type. bind's cast fails with
 * ClassCastException for any other root.
 */
private final ShapeConstraintLayout rootView;

public final ImageView imgMsg;

public final TextView tvDesc;

public final TextView tvTitle;

public final TextView tvTvg;

private LayoutImShareMsgBinding(ShapeConstraintLayout rootView, ImageView imgMsg,
    TextView tvDesc, TextView tvTitle, TextView tvTvg) {
  this.rootView = rootView;
  this.imgMsg = imgMsg;
  this.tvDesc = tvDesc;
  this.tvTitle = tvTitle;
  this.tvTvg = tvTvg;
}

@Override
public ShapeConstraintLayout getRoot() {
  return rootView;
}

public static LayoutImShareMsgBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static LayoutImShareMsgBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
  // attachToParent is handled by the addView below, not by the inflater, so a null parent with
  // true throws.
  View root = inflater.inflate(R.layout.layout_im_share_msg, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static LayoutImShareMsgBinding bind(View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.img_msg;
    ImageView imgMsg = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imgMsg == null) {
      break missingId;
    }

    id = R.id.tv_desc;
    TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvDesc == null) {
      break missingId;
    }

    id = R.id.tv_title;
    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    id = R.id.tv_tvg;
    TextView tvTvg = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvTvg == null) {
      break missingId;
    }

    return new LayoutImShareMsgBinding((ShapeConstraintLayout) rootView, imgMsg, tvDesc, tvTitle,
        tvTvg);
  }
  // Example: if img_msg and tv_desc are found but tv_title is absent, id is R.id.tv_title and
  // tv_tvg is skipped.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
