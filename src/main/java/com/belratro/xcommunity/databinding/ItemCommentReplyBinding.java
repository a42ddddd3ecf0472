/*
 * Binds the item_comment_reply layout, rooted at a ShapeConstraintLayout, to typed references for
 * eight child views: two ImageViews and six TextViews, one of them a ShapeTextView. It looks them
 * up under the same IDs as the matching views of item_comment, but it has no recycler_reply,
 * tv_more_com, img_hot_com or v_anm. inflate builds the tree and passes it to bind, which checks
 * every child in a fixed order and builds the holder only if none is missing.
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
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCommentReplyBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvAuthorInfo;

  @NonNull
  public final ShapeTextView tvAuthotTag;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentLikeNum;

  @NonNull
  public final TextView tvNikename;

  @NonNull
  public final TextView tvToReply;

  /**
   * Private, so only bind constructs instances, after all eight lookups have returned non-null
   * views.
   */
  private ItemCommentReplyBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgComment, @NonNull ImageView imgHead, @NonNull TextView tvAuthorInfo,
      @NonNull ShapeTextView tvAuthotTag, @NonNull TextView tvComment,
      @NonNull TextView tvCommentLikeNum, @NonNull TextView tvNikename, @NonNull TextView tvToReply) {
    this.rootView = rootView;
    this.imgComment = imgComment;
    this.imgHead = imgHead;
    this.tvAuthorInfo = tvAuthorInfo;
    this.tvAuthotTag = tvAuthotTag;
    this.tvComment = tvComment;
    this.tvCommentLikeNum = tvCommentLikeNum;
    this.tvNikename = tvNikename;
    this.tvToReply = tvToReply;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. The root is added to it only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentReplyBinding bind(@NonNull View rootView) {
    // The first missing required child view is reported by its resource name.
    int id;
    // Each step assigns id before searching, so a break carries the missing view's ID out of the
    // block. Example: with tv_nikename absent, the six earlier lookups succeed, id becomes
    // R.id.tv_nikename, the constructor is skipped and tv_to_reply is never searched.
    missingId: {
      id = R.id.img_comment;
      ImageView imgComment = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_comment);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_author_info;
      TextView tvAuthorInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_author_info);
      if (tvAuthorInfo == null) {
        break missingId;
      }

      id = R.id.tv_autho_tag;
      // The cast requires the view under tv_autho_tag to be a ShapeTextView; a plain TextView
      // there throws ClassCastException.
      ShapeTextView tvAuthotTag = (ShapeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_autho_tag);
      if (tvAuthotTag == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_like_num;
      TextView tvCommentLikeNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_comment_like_num);
      if (tvCommentLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_nikename;
      TextView tvNikename = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_nikename);
      if (tvNikename == null) {
        break missingId;
      }

      id = R.id.tv_to_reply;
      TextView tvToReply = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_to_reply);
      if (tvToReply == null) {
        break missingId;
      }

      // The root cast requires a ShapeConstraintLayout root; other root types throw
      // ClassCastException.
      return new ItemCommentReplyBinding((ShapeConstraintLayout) rootView, imgComment, imgHead,
          tvAuthorInfo, tvAuthotTag, tvComment, tvCommentLikeNum, tvNikename, tvToReply);
    }
    // Only the first missing view is reported, by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
