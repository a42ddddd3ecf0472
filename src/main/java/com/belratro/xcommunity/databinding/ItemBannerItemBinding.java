/*
 * Binds the item_banner_item layout, whose root is a ConstraintLayout, to typed fields for a
 * RoundImageView and two plain views, vN and vS. The inflate overloads create the tree and hand it
 * to bind. bind looks the three children up by ID in a fixed order and builds the holder only when
 * every one is present; otherwise it throws, naming the first one absent.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final View vN;

  @NonNull
  public final View vS;

  private ItemBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imgCover,
      @NonNull View vN,
      @NonNull View vS) {
    this.vN = vN;
    this.vS = vS;
    this.rootView = rootView;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens here rather than in the inflater, and only on request; parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerItemBinding bind(@NonNull View rootView) {
    // A missing required child view is reported by its resource name.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the ID of the
    // view not found. Example: if img_cover is found and v_n is absent, the block ends with id
    // equal to R.id.v_n and v_s is never searched.
    missingId: {
      id = R.id.img_cover;
      RoundImageView imgCover = (RoundImageView) ViewBindings.findChildViewById(rootView, R.id.img_cover);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.v_n;
      View vN = ViewBindings.findChildViewById(rootView, id);
      if (vN == null) {
        break missingId;
      }

      id = R.id.v_s;
      View vS = ViewBindings.findChildViewById(rootView, id);
      if (vS == null) {
        break missingId;
      }

      return new ItemBannerItemBinding((ConstraintLayout) rootView, imgCover, vN, vS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
