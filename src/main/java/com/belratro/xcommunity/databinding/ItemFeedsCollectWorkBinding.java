/*
 * Gives typed access to the item_feeds_collect_work layout: a cover image, a short-drama icon and
 * four text views for other info, tag, title and type under a ShapeConstraintLayout root.
 * Inflation hands the root to bind. bind looks up the six children one after another, in the order
 * of the constructor's parameters. If all six are found, it returns a binding. If one is absent,
 * it stops there and throws a NullPointerException with that view's resource name, so no binding
 * ever exists with a null field.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemFeedsCollectWorkBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ImageView imgShortDramaIcon;

  @NonNull
  public final TextView tvWorkOther;

  @NonNull
  public final TextView tvWorkTag;

  @NonNull
  public final TextView tvWorkTitle;

  @NonNull
  public final TextView tvWorkType;

  /**
   * Private and called only from bind. The parameter order must match the lookup results passed at
   * the return in bind, since four of the arguments share the TextView type and a swap would not
   * fail to compile.
   */
  private ItemFeedsCollectWorkBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RoundImageView imgCover, @NonNull ImageView imgShortDramaIcon,
      @NonNull TextView tvWorkOther, @NonNull TextView tvWorkTag, @NonNull TextView tvWorkTitle,
      @NonNull TextView tvWorkType) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgShortDramaIcon = imgShortDramaIcon;
    this.tvWorkOther = tvWorkOther;
    this.tvWorkTag = tvWorkTag;
    this.tvWorkTitle = tvWorkTitle;
    this.tvWorkType = tvWorkType;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsCollectWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsCollectWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done by addView afterwards. A null parent is
    // fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_feeds_collect_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsCollectWorkBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in the order img_cover, img_short_drama_icon, tv_work_other, tv_work_tag,
    // tv_work_title, tv_work_type. Each overwrites id before searching, so the last value written
    // is always the one that failed.
    missingId: {
      id = R.id.img_cover;
      RoundImageView imgCover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_short_drama_icon;
      ImageView imgShortDramaIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgShortDramaIcon == null) {
        break missingId;
      }

      id = R.id.tv_work_other;
      TextView tvWorkOther = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWorkOther == null) {
        break missingId;
      }

      id = R.id.tv_work_tag;
      TextView tvWorkTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTag == null) {
        break missingId;
      }

      id = R.id.tv_work_title;
      TextView tvWorkTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_type;
      TextView tvWorkType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWorkType == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root is cast here, so a root that
      // is not a ShapeConstraintLayout throws ClassCastException at this point.
      return new ItemFeedsCollectWorkBinding((ShapeConstraintLayout) rootView, imgCover,
          imgShortDramaIcon, tvWorkOther, tvWorkTag, tvWorkTitle, tvWorkType);
    }
    // For example, a layout lacking tv_work_tag breaks out after tv_work_other succeeds, and the
    // message names tv_work_tag; tv_work_title and tv_work_type are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
