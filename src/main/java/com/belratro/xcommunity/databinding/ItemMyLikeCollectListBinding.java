/*
 * Inflates or wraps the item_my_like_collect_list layout and holds typed references to its root
 * ConstraintLayout and four child views. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order and builds the instance only when every one is found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemMyLikeCollectListBinding implements ViewBinding {

private final ConstraintLayout rootView;

/**
 * Never null, because the private constructor is reached only from bind after each lookup has
 * returned a view.
 */
public final ImageView imgCover;

public final RoundImageView imgHead;

public final TextView tvDesc;

public final TextView tvUserName;

private ItemMyLikeCollectListBinding(ConstraintLayout rootView, ImageView imgCover,
    RoundImageView imgHead, TextView tvDesc, TextView tvUserName) {
  this.rootView = rootView;
  this.imgCover = imgCover;
  this.imgHead = imgHead;
  this.tvDesc = tvDesc;
  this.tvUserName = tvUserName;
}

@Override
public ConstraintLayout getRoot() {
  return rootView;
}

public static ItemMyLikeCollectListBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static ItemMyLikeCollectListBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
  // Inflates detached even when attachToParent is true, using parent only to build layout params.
  // The view is added afterwards, so parent must be non-null whenever attachToParent is true.
  View root = inflater.inflate(R.layout.item_my_like_collect_list, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static ItemMyLikeCollectListBinding bind(View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.img_cover;
    ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imgCover == null) {
      break missingId;
    }

    id = R.id.img_head;
    RoundImageView imgHead = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
    if (imgHead == null) {
      break missingId;
    }

    id = R.id.tv_desc;
    TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvDesc == null) {
      break missingId;
    }

    id = R.id.tv_user_name;
    TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvUserName == null) {
      break missingId;
    }

    return new ItemMyLikeCollectListBinding((ConstraintLayout) rootView, imgCover, imgHead, tvDesc,
        tvUserName);
  }
  // Example: if img_cover is found but img_head is missing, id is left at R.id.img_head, so the
  // message names that resource.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
