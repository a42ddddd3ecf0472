/*
 * Inflates a ConstraintLayout-rooted layout and exposes ten children: a background image, a
 * RoundImageView cover, two LinearLayout containers and six text views, one of them a
 * ShapeTextView. Both inflate overloads end in bind, which walks the ids in declaration order and
 * stops at the first absent one. Only when all ten exist does the private constructor store them,
 * so each public field is non-null on a returned instance.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ItemBannerType2ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final LinearLayout linHot;

  @NonNull
  public final LinearLayout linTags;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDetial;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final ShapeTextView tvStartRead;

  @NonNull
  public final TextView tvTitle;

  private ItemBannerType2ItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull RoundImageView imgCover, @NonNull LinearLayout linHot,
      @NonNull LinearLayout linTags, @NonNull TextView tvCollect, @NonNull TextView tvDesc,
      @NonNull TextView tvDetial, @NonNull TextView tvHot, @NonNull ShapeTextView tvStartRead,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgCover = imgCover;
    this.linHot = linHot;
    this.linTags = linTags;
    this.tvCollect = tvCollect;
    this.tvDesc = tvDesc;
    this.tvDetial = tvDetial;
    this.tvHot = tvHot;
    this.tvStartRead = tvStartRead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerType2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerType2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent. addView
    // attaches only if asked, which requires a non-null parent.
    View root = inflater.inflate(2131427585, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With ten required lookups, the failure message names only the first missing id. For example,
   * if both tv_desc and tv_hot are absent, the break after tv_desc fires and tv_hot is never
   * looked up.
   */
  @NonNull
  public static ItemBannerType2ItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_cover;
      // The result is assigned straight to a RoundImageView variable, and findChildViewById
      // returns a generic type. A view of another class under img_cover would therefore surface
      // here as ClassCastException, not as a missing view.
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.lin_hot;
      LinearLayout linHot = ViewBindings.findChildViewById(rootView, id);
      if (linHot == null) {
        break missingId;
      }

      id = R.id.lin_tags;
      LinearLayout linTags = ViewBindings.findChildViewById(rootView, id);
      if (linTags == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_detial;
      TextView tvDetial = ViewBindings.findChildViewById(rootView, id);
      if (tvDetial == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_start_read;
      ShapeTextView tvStartRead = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRead == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor order exactly. Several of them share the TextView type,
      // so swapping two would still compile but would bind the wrong views to the fields.
      return new ItemBannerType2ItemBinding((ConstraintLayout) rootView, imgBg, imgCover, linHot,
          linTags, tvCollect, tvDesc, tvDetial, tvHot, tvStartRead, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
