/*
 * Binds the item_feeds_posts_img layout, exposing a cover image, a head image, a likes-count text,
 * a title text and a user-name text under a ShapeConstraintLayout root. Either inflate overload
 * inflates the layout and hands its root to bind. bind finds the five children in a set order and
 * returns a binding when all exist. bind throws a NullPointerException naming the first missing id
 * when any is absent.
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

public final class ItemFeedsPostsImgBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvLikesNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so every instance passes through bind, which only calls this once all five children
   * are non-null.
   */
  private ItemFeedsPostsImgBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RoundImageView imgCover, @NonNull ImageView imgHead, @NonNull TextView tvLikesNum,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgHead = imgHead;
    this.tvLikesNum = tvLikesNum;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsPostsImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsPostsImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. addView runs only when attachToParent is true, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_feeds_posts_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsPostsImgBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block. That skips the return and leaves id holding the
    // resource that was not found.
    missingId: {
      id = R.id.img_cover;
      RoundImageView imgCover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_likes_num;
      TextView tvLikesNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLikesNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast of the root happens here, only after all children are found, so a root that is
      // not a ShapeConstraintLayout throws ClassCastException at this line.
      return new ItemFeedsPostsImgBinding((ShapeConstraintLayout) rootView, imgCover, imgHead,
          tvLikesNum, tvTitle, tvUserName);
    }
    // For example, if img_cover resolves but img_head does not, the message names img_head, and
    // the three text lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
