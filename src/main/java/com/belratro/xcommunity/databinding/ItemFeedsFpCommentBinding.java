/*
 * Binds the item_feeds_fp_comment layout: a ShapeConstraintLayout root containing a nested
 * ShapeConstraintLayout, a cover image, a LinearLayout and six TextViews. inflate inflates the
 * layout without attaching, adds it to the parent only when asked, and hands the root to bind.
 * bind checks the nine children one after another and constructs the object only after every
 * lookup returns a view. As a result, all the final public fields are non-null for any instance
 * that exists.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ItemFeedsFpCommentBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout conWork;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final LinearLayout linSeeImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvSeeImg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWorkTitle;

  @NonNull
  public final TextView tvWorkType;

  private ItemFeedsFpCommentBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conWork, @NonNull RoundImageView imgCover,
      @NonNull LinearLayout linSeeImg, @NonNull TextView tvContent, @NonNull TextView tvLike,
      @NonNull TextView tvSeeImg, @NonNull TextView tvTime, @NonNull TextView tvWorkTitle,
      @NonNull TextView tvWorkType) {
    this.rootView = rootView;
    this.conWork = conWork;
    this.imgCover = imgCover;
    this.linSeeImg = linSeeImg;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvSeeImg = tvSeeImg;
    this.tvTime = tvTime;
    this.tvWorkTitle = tvWorkTitle;
    this.tvWorkType = tvWorkType;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsFpCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsFpCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view equal to the layout
    // root. Passing true to the inflater would instead make it return parent, which bind could not
    // use as the item root.
    View root = inflater.inflate(R.layout.item_feeds_fp_comment, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so callers
    // that want attaching must pass the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsFpCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The nine lookups run in declaration order. For example, if tv_like is absent, con_work
      // through tv_content are found, id is then set to tv_like, and the block is left. The
      // exception message then ends with tv_like's resource name, and tv_see_img onward are never
      // checked.
      id = R.id.con_work;
      ShapeConstraintLayout conWork = ViewBindings.findChildViewById(rootView, id);
      if (conWork == null) {
        break missingId;
      }

      id = R.id.img_cover;
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.lin_see_img;
      LinearLayout linSeeImg = ViewBindings.findChildViewById(rootView, id);
      if (linSeeImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_see_img;
      TextView tvSeeImg = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeImg == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_work_title;
      TextView tvWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_type;
      TextView tvWorkType = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkType == null) {
        break missingId;
      }

      // The cast requires the root to be a ShapeConstraintLayout. conWork is a separate child
      // found by ID, not the root itself.
      return new ItemFeedsFpCommentBinding((ShapeConstraintLayout) rootView, conWork, imgCover,
          linSeeImg, tvContent, tvLike, tvSeeImg, tvTime, tvWorkTitle, tvWorkType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
