/*
 * Holds the views of the item_feeds_interactive_fiction_series layout: a cover image, two tag
 * texts, a title text and a user-count text under a ShapeConstraintLayout root. That root is also
 * exposed as conC. Both inflate overloads end in bind. bind casts the root and then checks the
 * five required children one by one. If one is absent, it throws a NullPointerException naming it
 * instead of returning a binding with a null field.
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

public final class ItemFeedsInteractiveFictionSeriesBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Refers to the same view as the private root field; bind assigns both from its single argument.
   */
  @NonNull
  public final ShapeConstraintLayout conC;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserNum;

  private ItemFeedsInteractiveFictionSeriesBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conC, @NonNull RoundImageView imgCover,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTitle,
      @NonNull TextView tvUserNum) {
    this.rootView = rootView;
    this.conC = conC;
    this.imgCover = imgCover;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTitle = tvTitle;
    this.tvUserNum = tvUserNum;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsInteractiveFictionSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsInteractiveFictionSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked only to inflate, never to attach. The explicit addView does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feeds_interactive_fiction_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsInteractiveFictionSeriesBinding bind(@NonNull View rootView) {
    // Cast of the root itself, done before any lookup, so a root that is not a
    // ShapeConstraintLayout throws ClassCastException right away.
    ShapeConstraintLayout conC = (ShapeConstraintLayout) rootView;

    int id;
    // Five lookups: img_cover, tv_tag_1, tv_tag_2, tv_title, tv_user_num. A break jumps past the
    // return with id still naming the lookup that came back null.
    missingId: {
      id = R.id.img_cover;
      RoundImageView imgCover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_tag_1;
      TextView tvTag1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_2;
      TextView tvTag2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_num;
      TextView tvUserNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserNum == null) {
        break missingId;
      }

      // Reached only when all five children were found. tvTag1 and tvTag2 share a type, so the
      // argument order alone keeps them apart.
      return new ItemFeedsInteractiveFictionSeriesBinding((ShapeConstraintLayout) rootView, conC,
          imgCover, tvTag1, tvTag2, tvTitle, tvUserNum);
    }
    // For example, a layout that has tv_tag_1 but not tv_tag_2 stops at the third lookup, and the
    // message names tv_tag_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
