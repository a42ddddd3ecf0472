/*
 * Inflates or wraps the item_share_friend_list layout, exposing its ConstraintLayout root twice,
 * as rootView and as conC, plus three child views. Each inflate overload feeds bind, which casts
 * the root first and then finds img_head, img_sel and tv_user_name in that order. A missing child
 * aborts with a NullPointerException naming the first absent id.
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

public final class ItemShareFriendListBinding implements ViewBinding {

private final ConstraintLayout rootView;

/**
 * The same object as rootView, so changes made through conC act on the root returned by getRoot.
 */
public final ConstraintLayout conC;

public final RoundImageView imgHead;

public final ImageView imgSel;

public final TextView tvUserName;

private ItemShareFriendListBinding(ConstraintLayout rootView, ConstraintLayout conC,
    RoundImageView imgHead, ImageView imgSel, TextView tvUserName) {
  this.rootView = rootView;
  this.conC = conC;
  this.imgHead = imgHead;
  this.imgSel = imgSel;
  this.tvUserName = tvUserName;
}

@Override
public ConstraintLayout getRoot() {
  return rootView;
}

public static ItemShareFriendListBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static ItemShareFriendListBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
  // Inflated unattached. The view is added below only when attachToParent is true, and parent must
  // then be non-null.
  View root = inflater.inflate(R.layout.item_share_friend_list, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static ItemShareFriendListBinding bind(View rootView) {
  // The root view itself serves as conC.
  ConstraintLayout conC = (ConstraintLayout) rootView;

  // The root cast above has already run, so a root that is not a ConstraintLayout throws
  // ClassCastException before any child lookup.
  int id;
  missingId: {
    id = R.id.img_head;
    RoundImageView imgHead = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
    if (imgHead == null) {
      break missingId;
    }

    id = R.id.img_sel;
    ImageView imgSel = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imgSel == null) {
      break missingId;
    }

    id = R.id.tv_user_name;
    TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvUserName == null) {
      break missingId;
    }

    return new ItemShareFriendListBinding((ConstraintLayout) rootView, conC, imgHead, imgSel,
        tvUserName);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
