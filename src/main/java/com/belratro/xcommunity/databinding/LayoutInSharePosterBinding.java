/*
 * Holds direct references to the views of the share-poster layout so callers can fill it without
 * looking views up again. The inflate methods build the view tree and pass it to bind. bind finds
 * each required child by id, stops at the first one that is absent and throws with its name.
 * Otherwise it casts the root to ShapeConstraintLayout and wraps all ten child views in one
 * instance. Every field is final and non-null once construction succeeds, so a binding holds the
 * whole set or is never created.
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

public final class LayoutInSharePosterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as its concrete
   * ShapeConstraintLayout type rather than as a plain View.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout tagLin;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvPlayerNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only way to create an instance and every argument has already passed
   * its null check.
   */
  private LayoutInSharePosterBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RoundImageView imgCover, @NonNull ImageView imgIcon, @NonNull LinearLayout tagLin,
      @NonNull TextView tvAuthor, @NonNull TextView tvDesc, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvPlayerNum, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgIcon = imgIcon;
    this.tagLin = tagLin;
    this.tvAuthor = tvAuthor;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvPlayerNum = tvPlayerNum;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with no parent, the root gets no layout params from a
    // container and is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. Parent is
    // still passed so the root's layout params are generated for it. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_in_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInSharePosterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_cover;
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tag_lin;
      LinearLayout tagLin = ViewBindings.findChildViewById(rootView, id);
      if (tagLin == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_player_num;
      TextView tvPlayerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast assumes the layout's root element is a
      // ShapeConstraintLayout; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new LayoutInSharePosterBinding((ShapeConstraintLayout) rootView, imgCover, imgIcon,
          tagLin, tvAuthor, tvDesc, tvDesc1, tvDesc2, tvPlayerNum, tvTitle, vLine);
    }
    // Reached only through break. Suppose the first four views exist but tv_desc does not: id is
    // then R.id.tv_desc, and the later lookups never run. getResourceName turns that id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
