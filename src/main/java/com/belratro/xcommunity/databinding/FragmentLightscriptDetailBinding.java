/*
 * Binds the light-script detail layout. Its root ConstraintLayout is also exposed as conDetails,
 * next to a ShapeView, a cover image, a RecyclerView, a LinearLayout and six text views. inflate
 * creates the tree and calls bind. bind looks up the ten child views by id, takes conDetails
 * straight from the root, and returns a binding only when every child was found. The first id that
 * cannot be found is reported through a NullPointerException carrying its resource name. After
 * construction, the public fields stay fixed to that one view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

/**
 * A holder for views from a single inflated tree; every reference is non-null and final.
 */
public final class FragmentLightscriptDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView blurview;

  /**
   * This is the root view itself, not a separate child, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout conDetails;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout tagLin;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final ShapeTextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvPlayerNum;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private FragmentLightscriptDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView blurview, @NonNull ConstraintLayout conDetails,
      @NonNull ImageView imgCover, @NonNull RecyclerView recyclerview,
      @NonNull LinearLayout tagLin, @NonNull TextView tvAuthor, @NonNull ShapeTextView tvDesc,
      @NonNull TextView tvDescTitle, @NonNull TextView tvPlayerNum, @NonNull TextView tvSeries,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blurview = blurview;
    this.conDetails = conDetails;
    this.imgCover = imgCover;
    this.recyclerview = recyclerview;
    this.tagLin = tagLin;
    this.tvAuthor = tvAuthor;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvPlayerNum = tvPlayerNum;
    this.tvSeries = tvSeries;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightscriptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightscriptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams here. It is attached afterwards, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lightscript_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightscriptDetailBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run top to bottom, and the first null breaks out with its id. For example, if
      // img_cover is missing, recyclerview and the views after it are never looked up.
      id = R.id.blurview;
      ShapeView blurview = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (blurview == null) {
        break missingId;
      }

      // The lookup helper only searches beneath the root, so the root is taken directly by
      // casting. id is left unchanged because this step cannot fail.
      ConstraintLayout conDetails = (ConstraintLayout) rootView;

      id = R.id.img_cover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tag_lin;
      LinearLayout tagLin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagLin == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ShapeTextView tvDesc = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView tvDescTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_player_num;
      TextView tvPlayerNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerNum == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as conDetails. A root that is not a
      // ConstraintLayout throws here rather than producing a binding.
      return new FragmentLightscriptDetailBinding((ConstraintLayout) rootView, blurview,
          conDetails, imgCover, recyclerview, tagLin, tvAuthor, tvDesc, tvDescTitle, tvPlayerNum,
          tvSeries, tvTitle);
    }
    // The package:type/entry name makes the exception point to the exact view id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
