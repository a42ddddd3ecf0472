/*
 * Inflates or wraps the item_role_banner_item layout and keeps typed references to its root
 * ConstraintLayout and five children: two ImageViews, a FrameLayout and two TextViews. The inflate
 * overloads only produce a root view and hand it to bind, which checks the children by id in
 * declaration order. It constructs the binding only when none is missing. On the first absent id
 * it throws a NullPointerException with that id's resource name, and later ids are not checked.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRoleBannerItemBinding implements ViewBinding {

private final ConstraintLayout rootView;

public final ImageView conBg;

/**
 * Typed as FrameLayout, so bind casts the view it finds. A view of another type under fra_cover
 * would throw ClassCastException.
 */
public final FrameLayout fraCover;

public final ImageView imgHead;

public final TextView tvDesc;

public final TextView tvName;

private ItemRoleBannerItemBinding(ConstraintLayout rootView, ImageView conBg,
    FrameLayout fraCover, ImageView imgHead, TextView tvDesc, TextView tvName) {
  this.rootView = rootView;
  this.conBg = conBg;
  this.fraCover = fraCover;
  this.imgHead = imgHead;
  this.tvDesc = tvDesc;
  this.tvName = tvName;
}

@Override
public ConstraintLayout getRoot() {
  return rootView;
}

public static ItemRoleBannerItemBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static ItemRoleBannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
  // Always inflated unattached. attachToParent only controls the manual addView below, which fails
  // on a null parent.
  View root = inflater.inflate(R.layout.item_role_banner_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static ItemRoleBannerItemBinding bind(View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.con_bg;
    ImageView conBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (conBg == null) {
      break missingId;
    }

    id = R.id.fra_cover;
    FrameLayout fraCover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (fraCover == null) {
      break missingId;
    }

    id = R.id.img_head;
    ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imgHead == null) {
      break missingId;
    }

    id = R.id.tv_desc;
    TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvDesc == null) {
      break missingId;
    }

    id = R.id.tv_name;
    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      break missingId;
    }

    return new ItemRoleBannerItemBinding((ConstraintLayout) rootView, conBg, fraCover, imgHead,
        tvDesc, tvName);
  }
  // Example: if con_bg and fra_cover are found but img_head is absent, the break leaves id at
  // R.id.img_head and the message names it.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
