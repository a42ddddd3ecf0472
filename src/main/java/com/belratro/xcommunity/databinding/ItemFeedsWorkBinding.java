/*
 * Binds the views of the item_feeds_work layout to typed fields: a FrameLayout container, four
 * image views and four text views. Both inflate overloads inflate the layout and end in bind,
 * which also serves roots inflated elsewhere. bind finds the nine required children by id in a
 * fixed order and builds the object only when all are present, so each public field is non-null
 * for the life of the instance. A missing child ends bind with a NullPointerException naming its
 * id. A child of the wrong class ends it with a ClassCastException.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemFeedsWorkBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Declared as FrameLayout, so the view under fragment_video_container must be a FrameLayout or a
   * subclass of it, or bind's cast fails.
   */
  @NonNull
  public final FrameLayout fragmentVideoContainer;

  /**
   * RoundImageView rather than plain ImageView; the other three image fields are plain ImageView.
   */
  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ImageView imgRecommend;

  @NonNull
  public final ImageView imgShortDramaIcon;

  @NonNull
  public final ImageView imgVideoPlay;

  @NonNull
  public final TextView tvWorkDesc;

  @NonNull
  public final TextView tvWorkTag;

  @NonNull
  public final TextView tvWorkTitle;

  @NonNull
  public final TextView tvWorkType;

  /**
   * Private, so every instance comes from bind with nine non-null children.
   */
  private ItemFeedsWorkBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull FrameLayout fragmentVideoContainer, @NonNull RoundImageView imgCover,
      @NonNull ImageView imgRecommend, @NonNull ImageView imgShortDramaIcon,
      @NonNull ImageView imgVideoPlay, @NonNull TextView tvWorkDesc, @NonNull TextView tvWorkTag,
      @NonNull TextView tvWorkTitle, @NonNull TextView tvWorkType) {
    this.rootView = rootView;
    this.fragmentVideoContainer = fragmentVideoContainer;
    this.imgCover = imgCover;
    this.imgRecommend = imgRecommend;
    this.imgShortDramaIcon = imgShortDramaIcon;
    this.imgVideoPlay = imgVideoPlay;
    this.tvWorkDesc = tvWorkDesc;
    this.tvWorkTag = tvWorkTag;
    this.tvWorkTitle = tvWorkTitle;
    this.tvWorkType = tvWorkType;
  }

  /**
   * Returns the root typed as ShapeConstraintLayout, the class bind casts it to.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root is left without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; attaching is done here with addView, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemFeedsWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feeds_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a failure in bind leaves the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Checks children in the order fragment_video_container, img_cover, img_recommend,
   * img_short_drama_icon, img_video_play, tv_work_desc, tv_work_tag, tv_work_title, tv_work_type;
   * only the first missing one is reported.
   */
  @NonNull
  public static ItemFeedsWorkBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Breaking out of this label skips the constructor call, so only a null lookup reaches the
    // code after the block.
    missingId: {
      id = R.id.fragment_video_container;
      // If the view with this id is not a FrameLayout, the cast throws ClassCastException before
      // the null check.
      FrameLayout fragmentVideoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_video_container);
      if (fragmentVideoContainer == null) {
        break missingId;
      }

      id = R.id.img_cover;
      RoundImageView imgCover = (RoundImageView) ViewBindings.findChildViewById(rootView, R.id.img_cover);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_recommend;
      ImageView imgRecommend = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_recommend);
      if (imgRecommend == null) {
        break missingId;
      }

      id = R.id.img_short_drama_icon;
      ImageView imgShortDramaIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_short_drama_icon);
      if (imgShortDramaIcon == null) {
        break missingId;
      }

      id = R.id.img_video_play;
      ImageView imgVideoPlay = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_video_play);
      if (imgVideoPlay == null) {
        break missingId;
      }

      id = R.id.tv_work_desc;
      TextView tvWorkDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_work_desc);
      if (tvWorkDesc == null) {
        break missingId;
      }

      id = R.id.tv_work_tag;
      TextView tvWorkTag = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_work_tag);
      if (tvWorkTag == null) {
        break missingId;
      }

      id = R.id.tv_work_title;
      TextView tvWorkTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_work_title);
      if (tvWorkTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_type;
      TextView tvWorkType = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_work_type);
      if (tvWorkType == null) {
        break missingId;
      }

      // The cast of rootView fails with ClassCastException unless the root is a
      // ShapeConstraintLayout.
      return new ItemFeedsWorkBinding((ShapeConstraintLayout) rootView, fragmentVideoContainer,
          imgCover, imgRecommend, imgShortDramaIcon, imgVideoPlay, tvWorkDesc, tvWorkTag,
          tvWorkTitle, tvWorkType);
    }
    // Looks up the readable package:type/entry name for the last id assigned, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
