/*
 * Binds the item_detail_post_img layout, rooted at a ShapeConstraintLayout, to typed references
 * for a Banner and five TextViews. inflate builds the tree and hands it to bind, which looks the
 * six children up by ID in a fixed order. It constructs the holder only if none is missing;
 * otherwise it throws, naming the first absent view.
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
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBindings;

public final class ItemDetailPostImgBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Only the Banner view is bound; its adapter and data are set by callers, not here.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvDateLocation;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemDetailPostImgBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull Banner banner, @NonNull TextView tvCommentNum, @NonNull TextView tvCommentTitle,
      @NonNull TextView tvDateLocation, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.tvCommentNum = tvCommentNum;
    this.tvCommentTitle = tvCommentTitle;
    this.tvDateLocation = tvDateLocation;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailPostImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailPostImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; the root joins it only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_detail_post_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailPostImgBinding bind(@NonNull View rootView) {
    // The first missing required child view is reported by its resource name.
    int id;
    // id is set before each search, so a break carries the failing ID out. Example: if banner,
    // tv_comment_num and tv_comment_title are found and tv_date_location is missing, id is
    // R.id.tv_date_location and tv_desc and tv_title are never searched.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_comment_num);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_comment_title);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_date_location;
      TextView tvDateLocation = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_date_location);
      if (tvDateLocation == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast requires a ShapeConstraintLayout root.
      return new ItemDetailPostImgBinding((ShapeConstraintLayout) rootView, banner, tvCommentNum,
          tvCommentTitle, tvDateLocation, tvDesc, tvTitle);
    }
    // The message names the missing view by resource name rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
