/*
 * Inflates or wraps the item_stone_product layout and exposes its root ConstraintLayout, a nested
 * ConstraintLayout under con_c, three TextViews and a ShapeTextView. bind resolves the five
 * children by id in a fixed order and builds the binding only when all of them exist. The first
 * missing id stops the checks and is reported through a NullPointerException carrying its resource
 * name. The inflate overloads just create the root view and pass it to bind.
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

import androidx.viewbinding.ViewBindings;

public final class ItemStoneProductBinding implements ViewBinding {

private final ConstraintLayout rootView;

/**
 * A child looked up under con_c, not the root itself. Both are ConstraintLayouts, but they are
 * different views.
 */
public final ConstraintLayout conC;

public final TextView tvFirstCharge;

public final TextView tvGemNum;

public final TextView tvGiftGemNum;

public final ShapeTextView tvPrice;

private ItemStoneProductBinding(ConstraintLayout rootView, ConstraintLayout conC,
    TextView tvFirstCharge, TextView tvGemNum, TextView tvGiftGemNum, ShapeTextView tvPrice) {
  this.rootView = rootView;
  this.conC = conC;
  this.tvFirstCharge = tvFirstCharge;
  this.tvGemNum = tvGemNum;
  this.tvGiftGemNum = tvGiftGemNum;
  this.tvPrice = tvPrice;
}

@Override
public ConstraintLayout getRoot() {
  return rootView;
}

public static ItemStoneProductBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static ItemStoneProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
  // attachToParent is applied by the manual addView below rather than by the inflater, so a null
  // parent with true throws.
  View root = inflater.inflate(R.layout.item_stone_product, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static ItemStoneProductBinding bind(View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.con_c;
    ConstraintLayout conC = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (conC == null) {
      break missingId;
    }

    id = R.id.tv_first_charge;
    TextView tvFirstCharge = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvFirstCharge == null) {
      break missingId;
    }

    id = R.id.tv_gem_num;
    TextView tvGemNum = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvGemNum == null) {
      break missingId;
    }

    id = R.id.tv_gift_gem_num;
    TextView tvGiftGemNum = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvGiftGemNum == null) {
      break missingId;
    }

    id = R.id.tv_price;
    ShapeTextView tvPrice = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvPrice == null) {
      break missingId;
    }

    return new ItemStoneProductBinding((ConstraintLayout) rootView, conC, tvFirstCharge, tvGemNum,
        tvGiftGemNum, tvPrice);
  }
  // Example: if con_c and tv_first_charge are found but tv_gem_num is absent, id is
  // R.id.tv_gem_num, and tv_gift_gem_num and tv_price are never checked.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
