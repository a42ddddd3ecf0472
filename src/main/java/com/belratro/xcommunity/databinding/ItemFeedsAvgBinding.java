/*
 * Wraps the item_feeds_avg layout, whose root is a ShapeConstraintLayout, exposing a cover image,
 * a description text and a title text. Calls flow from inflate to bind. bind searches the three
 * ids in turn and creates the binding only when all are present. A missing child stops
 * construction with a NullPointerException that names the first absent id.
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

public final class ItemFeedsAvgBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemFeedsAvgBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RoundImageView imgCover, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    // Returns the same view bind received, cast to ShapeConstraintLayout; the children are held in
    // the public fields.
    return rootView;
  }

  @NonNull
  public static ItemFeedsAvgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsAvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens via addView when requested.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_feeds_avg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsAvgBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.img_cover;
      RoundImageView imgCover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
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

      return new ItemFeedsAvgBinding((ShapeConstraintLayout) rootView, imgCover, tvDesc, tvTitle);
    }
    // For example, if img_cover and tv_desc resolve but tv_title does not, id equals R.id.tv_title
    // and the thrown message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
