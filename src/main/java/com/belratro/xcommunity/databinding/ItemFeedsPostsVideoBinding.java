/*
 * Gives typed access to the item_feeds_posts_video layout: a frame for video content, a head
 * image, a video cover image and texts for likes count, title and user name under a
 * ShapeConstraintLayout root. Both inflate overloads route through bind. bind checks the six
 * required children in turn and produces a binding only when every one is present. On the first
 * absent view, bind throws a NullPointerException naming its resource, so callers never receive a
 * binding with a null field.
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

public final class ItemFeedsPostsVideoBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Looked up like any other child. Nothing in this class puts content into it; it is exposed only
   * as a typed reference.
   */
  @NonNull
  public final FrameLayout fragmentVideoContainer;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final RoundImageView imgVideoCover;

  @NonNull
  public final TextView tvLikesNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private and reached only from bind. The arguments line up with the fields by position, so the
   * two image views and three text views must be passed in this exact order.
   */
  private ItemFeedsPostsVideoBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull FrameLayout fragmentVideoContainer, @NonNull ImageView imgHead,
      @NonNull RoundImageView imgVideoCover, @NonNull TextView tvLikesNum,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.fragmentVideoContainer = fragmentVideoContainer;
    this.imgHead = imgHead;
    this.imgVideoCover = imgVideoCover;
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
  public static ItemFeedsPostsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsPostsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, not to the inflater. A non-null parent
    // still provides layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_feeds_posts_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsPostsVideoBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: fragment_video_container, img_head, img_video_cover, tv_likes_num,
    // tv_title, tv_user_name. Each writes id first, so a break always leaves id at the failed one.
    missingId: {
      id = R.id.fragment_video_container;
      FrameLayout fragmentVideoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoContainer == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_video_cover;
      RoundImageView imgVideoCover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVideoCover == null) {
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

      // Runs only after all six lookups succeed. The root cast here throws ClassCastException if
      // the layout's root is not a ShapeConstraintLayout.
      return new ItemFeedsPostsVideoBinding((ShapeConstraintLayout) rootView,
          fragmentVideoContainer, imgHead, imgVideoCover, tvLikesNum, tvTitle, tvUserName);
    }
    // For example, a layout without img_video_cover passes the first two lookups and then breaks.
    // The message names img_video_cover, and the three text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
