/*
 * Collects the eleven child views of the fragment_drama_play layout into final fields next to the
 * ConstraintLayout root: a FrameLayout, four images, a LinearLayout, a SeekBar and four text
 * views. Instances come only from inflate or bind. inflate inflates the layout, attaches it to the
 * parent when requested, and then binds the root. bind looks each id up in field order and returns
 * only when all eleven views exist, so a caller holding this object can use every field without
 * null checks. The first absent id aborts the search and is reported by resource name.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

/**
 * 播剧界面
 */
public final class FragmentDramaPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so the view with this id must be a FrameLayout or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgComNum;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgPause;

  @NonNull
  public final LinearLayout linSeekbar;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvEpisodeTitle;

  @NonNull
  public final TextView tvLikeNum;

  private FragmentDramaPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout detailContainer, @NonNull ImageView imgCollect,
      @NonNull ImageView imgComNum, @NonNull ImageView imgLike, @NonNull ImageView imgPause,
      @NonNull LinearLayout linSeekbar, @NonNull SeekBar seekbar, @NonNull TextView tvCollectNum,
      @NonNull TextView tvCommentNum, @NonNull TextView tvEpisodeTitle,
      @NonNull TextView tvLikeNum) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.imgCollect = imgCollect;
    this.imgComNum = imgComNum;
    this.imgLike = imgLike;
    this.imgPause = imgPause;
    this.linSeekbar = linSeekbar;
    this.seekbar = seekbar;
    this.tvCollectNum = tvCollectNum;
    this.tvCommentNum = tvCommentNum;
    this.tvEpisodeTitle = tvEpisodeTitle;
    this.tvLikeNum = tvLikeNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against any container
    // at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root, which bind needs. The parent,
    // if any, only provides layout params until the optional addView below.
    View root = inflater.inflate(R.layout.fragment_drama_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaPlayBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view. For
    // example, if seekbar and tvLikeNum are both absent, seekbar is reported because it is checked
    // earlier.
    int id;
    // On a missing view, id holds the id to report.
    missingId: {
      id = R.id.detailContainer;
      FrameLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.imgCollect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.imgComNum;
      ImageView imgComNum = ViewBindings.findChildViewById(rootView, id);
      if (imgComNum == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgPause;
      ImageView imgPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPause == null) {
        break missingId;
      }

      id = R.id.linSeekbar;
      LinearLayout linSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (linSeekbar == null) {
        break missingId;
      }

      // The seekbar is searched for under the root like every other view, not under linSeekbar, so
      // binding does not depend on where it sits in the hierarchy.
      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tvCollectNum;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvEpisodeTitle;
      TextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentDramaPlayBinding((ConstraintLayout) rootView, detailContainer, imgCollect,
          imgComNum, imgLike, imgPause, linSeekbar, seekbar, tvCollectNum, tvCommentNum,
          tvEpisodeTitle, tvLikeNum);
    }
    // The numeric id is converted to its resource name so the exception states which child was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
