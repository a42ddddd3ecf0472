/*
 * Binds the three required children of the item_feeds_short_drama layout to typed fields. The
 * inflate overloads build the view tree and pass its root to bind. bind checks each child by id
 * and constructs the object only when all three exist, so every field is non-null from then on.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemFeedsShortDramaBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgVideoCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, which passes views it has already checked for null.
   */
  private ItemFeedsShortDramaBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RoundImageView imgVideoCover, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgVideoCover = imgVideoCover;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsShortDramaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout params are left for whoever adds the
    // view later.
    return inflate(inflater, null, false);
  }

  /**
   * The view is never attached by the inflater itself; when attachToParent is true it is added
   * with addView, which needs parent to be non-null.
   */
  @NonNull
  public static ItemFeedsShortDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feeds_short_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up img_video_cover, tv_desc and tv_title in that order; the first one not found ends the
   * search and is named in the exception.
   */
  @NonNull
  public static ItemFeedsShortDramaBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Breaking from this label skips the return, so reaching the lines after the block always
    // means a lookup came back null.
    missingId: {
      id = R.id.img_video_cover;
      RoundImageView imgVideoCover = (RoundImageView) ViewBindings.findChildViewById(rootView, R.id.img_video_cover);
      if (imgVideoCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ShapeConstraintLayout, so a root of any other class throws
      // ClassCastException here.
      return new ItemFeedsShortDramaBinding((ShapeConstraintLayout) rootView, imgVideoCover, tvDesc,
          tvTitle);
    }
    // getResourceName gives the readable package:type/entry name, so the message names the missing
    // view instead of giving an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
