/*
 * Binds the item_feeds_fp_like layout, a ShapeConstraintLayout root with thirteen required
 * children: a nested ShapeConstraintLayout, two images, a LinearLayout, eight TextViews and a
 * plain View. Instances are created only through inflate, which inflates detached and may attach
 * to a parent, or through bind on an already-inflated root. bind resolves each child in turn and
 * builds the binding only if all thirteen exist. Every public field is therefore non-null for the
 * lifetime of the object, and a missing ID surfaces as a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ItemFeedsFpLikeBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout conWork;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ImageView imgHead;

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
  public final TextView tvTop;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWorkTitle;

  @NonNull
  public final TextView tvWorkType;

  @NonNull
  public final View vLine;

  private ItemFeedsFpLikeBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conWork, @NonNull RoundImageView imgCover,
      @NonNull ImageView imgHead, @NonNull LinearLayout linSeeImg, @NonNull TextView tvContent,
      @NonNull TextView tvLike, @NonNull TextView tvSeeImg, @NonNull TextView tvTime,
      @NonNull TextView tvTop, @NonNull TextView tvUserName, @NonNull TextView tvWorkTitle,
      @NonNull TextView tvWorkType, @NonNull View vLine) {
    this.rootView = rootView;
    this.conWork = conWork;
    this.imgCover = imgCover;
    this.imgHead = imgHead;
    this.linSeeImg = linSeeImg;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvSeeImg = tvSeeImg;
    this.tvTime = tvTime;
    this.tvTop = tvTop;
    this.tvUserName = tvUserName;
    this.tvWorkTitle = tvWorkTitle;
    this.tvWorkType = tvWorkType;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsFpLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsFpLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root and does not attach it; parent, if given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_feeds_fp_like, parent, false);
    // Attachment happens only on request, and that path requires parent to be non-null or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsFpLikeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The thirteen lookups run in the same order as the fields. A missing v_line, the last one,
      // is detected only after the other twelve succeed, and no partially filled binding is ever
      // returned.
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

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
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

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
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

      id = R.id.v_line;
      // vLine is typed as a plain View, so any view class placed under v_line satisfies this
      // lookup.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout, or the cast throws ClassCastException even
      // though all thirteen children were found.
      return new ItemFeedsFpLikeBinding((ShapeConstraintLayout) rootView, conWork, imgCover, imgHead,
          linSeeImg, tvContent, tvLike, tvSeeImg, tvTime, tvTop, tvUserName, tvWorkTitle,
          tvWorkType, vLine);
    }
    // id holds the ID whose lookup failed, and getResourceName converts it into the resource's
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
