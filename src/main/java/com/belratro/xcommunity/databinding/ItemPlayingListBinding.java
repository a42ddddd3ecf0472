/*
 * Inflates or wraps the item_playing_list layout and exposes its root ConstraintLayout plus four
 * typed child views, including a ShapeTextView from the hjq shape library. Both inflate overloads
 * delegate to bind, which resolves the children by id in order. It returns an instance only if all
 * are present, and otherwise throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemPlayingListBinding implements ViewBinding {

private final ConstraintLayout rootView;

public final RoundImageView imgHead;

public final TextView tvDesc;

public final TextView tvGameName;

public final ShapeTextView tvGo;

private ItemPlayingListBinding(ConstraintLayout rootView, RoundImageView imgHead,
    TextView tvDesc, TextView tvGameName, ShapeTextView tvGo) {
  this.rootView = rootView;
  this.imgHead = imgHead;
  this.tvDesc = tvDesc;
  this.tvGameName = tvGameName;
  this.tvGo = tvGo;
}

@Override
public ConstraintLayout getRoot() {
  return rootView;
}

public static ItemPlayingListBinding inflate(LayoutInflater inflater) {
  // With a null parent, the inflated root gets no layout params from a parent and is never
  // attached.
  return inflate(inflater, null, false);
}

public static ItemPlayingListBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
  // attachToParent is not passed to the inflater. Attaching is done manually below, which needs a
  // non-null parent.
  View root = inflater.inflate(R.layout.item_playing_list, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static ItemPlayingListBinding bind(View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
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

    id = R.id.tv_game_name;
    TextView tvGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvGameName == null) {
      break missingId;
    }

    id = R.id.tv_go;
    ShapeTextView tvGo = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvGo == null) {
      break missingId;
    }

    // The root is cast to ConstraintLayout only after all four lookups succeed, so a root of
    // another type throws ClassCastException at this point.
    return new ItemPlayingListBinding((ConstraintLayout) rootView, imgHead, tvDesc, tvGameName,
        tvGo);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
