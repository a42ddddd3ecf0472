/*
 * Inflates or wraps the item_scan_banner_item layout, whose only bound child is a RoundImageView
 * under img_cover inside a ConstraintLayout root. bind looks that child up and returns the
 * binding, or throws a NullPointerException naming img_cover's resource when the child is absent.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemScanBannerItemBinding implements ViewBinding {

private final ConstraintLayout rootView;

/**
 * Never null once constructed, because bind returns only after finding it.
 */
public final RoundImageView imgCover;

private ItemScanBannerItemBinding(ConstraintLayout rootView, RoundImageView imgCover) {
  this.rootView = rootView;
  this.imgCover = imgCover;
}

@Override
public ConstraintLayout getRoot() {
  return rootView;
}

public static ItemScanBannerItemBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static ItemScanBannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
  // Inflates without attaching. When attachToParent is true the root is added manually, and parent
  // must then be non-null.
  View root = inflater.inflate(R.layout.item_scan_banner_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static ItemScanBannerItemBinding bind(View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.img_cover;
    RoundImageView imgCover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
    if (imgCover == null) {
      break missingId;
    }

    return new ItemScanBannerItemBinding((ConstraintLayout) rootView, imgCover);
  }
  // Only reachable when img_cover is missing, since it is the only id checked.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
