/*
 * Binds the item_feeds_interactive_fiction_m layout, a ShapeConstraintLayout root with a cover
 * image, a tag text and a title text. inflate inflates detached, attaches on request and delegates
 * to bind. bind resolves the three children and throws a NullPointerException naming the first
 * absent one. Unlike the other fields, conC is not looked up: it is the root view itself, so conC
 * and getRoot() return the same object.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ItemFeedsInteractiveFictionMBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout conC;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private ItemFeedsInteractiveFictionMBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conC, @NonNull RoundImageView imgCover, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.conC = conC;
    this.imgCover = imgCover;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsInteractiveFictionMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsInteractiveFictionMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feeds_interactive_fiction_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsInteractiveFictionMBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // conC needs no lookup and cannot be missing. The cast throws ClassCastException before any
      // child search if the root is not a ShapeConstraintLayout.
      ShapeConstraintLayout conC = (ShapeConstraintLayout) rootView;

      id = R.id.img_cover;
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, which yields the same object already held in conC.
      return new ItemFeedsInteractiveFictionMBinding((ShapeConstraintLayout) rootView, conC,
          imgCover, tvTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
