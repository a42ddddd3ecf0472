/*
 * Binds the item_avg_media layout, exposing a RoundImageView cover and a ShapeView stroke under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind returns a binding only when
 * img_cover and v_stroke are both found, and otherwise throws, naming the missing id.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeView;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemAvgMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ShapeView vStroke;

  private ItemAvgMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imgCover, @NonNull ShapeView vStroke) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.vStroke = vStroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvgMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false, then adds the root only if
   * attachToParent is true, in which case parent must not be null.
   */
  @NonNull
  public static ItemAvgMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_avg_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * img_cover is checked before v_stroke, so with both absent the exception names img_cover.
   */
  @NonNull
  public static ItemAvgMediaBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.img_cover;
      RoundImageView imgCover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.v_stroke;
      ShapeView vStroke = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (vStroke == null) {
        break missingId;
      }

      return new ItemAvgMediaBinding((ConstraintLayout) rootView, imgCover, vStroke);
    }
    // The resource name gives the message the id's package:type/entry text instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
