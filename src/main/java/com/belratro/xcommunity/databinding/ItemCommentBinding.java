/*
 * Binds the item_comment layout, rooted at a ShapeConstraintLayout, to typed references for twelve
 * child views: three ImageViews, seven TextViews (one of them a ShapeTextView), one RecyclerView
 * and one plain View. The inflate overloads build the tree and pass it to bind, which searches the
 * children by ID in a fixed order and stops at the first absent one. Only when all twelve are
 * found does it call the private constructor. The fields are final, so each holder stays tied to
 * the tree it was bound to.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgHead;

  /**
   * The nested list is only referenced here; this class sets no adapter or layout manager, so
   * callers must configure it.
   */
  @NonNull
  public final RecyclerView recyclerReply;

  @NonNull
  public final TextView tvAuthorInfo;

  @NonNull
  public final ShapeTextView tvAuthotTag;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentLikeNum;

  @NonNull
  public final TextView tvMoreCom;

  @NonNull
  public final TextView tvNikename;

  @NonNull
  public final TextView tvToReply;

  @NonNull
  public final ImageView imgHotCom;

  @NonNull
  public final View vAnm;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ItemCommentBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView imgComment,
      @NonNull ImageView imgHead, @NonNull RecyclerView recyclerReply,
      @NonNull TextView tvAuthorInfo, @NonNull ShapeTextView tvAuthotTag,
      @NonNull TextView tvComment, @NonNull TextView tvCommentLikeNum,
      @NonNull TextView tvMoreCom, @NonNull TextView tvNikename, @NonNull TextView tvToReply,
      @NonNull ImageView imgHotCom,
      @NonNull View vAnm) {
    this.vAnm = vAnm;
    this.imgHotCom = imgHotCom;
    this.rootView = rootView;
    this.imgComment = imgComment;
    this.imgHead = imgHead;
    this.recyclerReply = recyclerReply;
    this.tvAuthorInfo = tvAuthorInfo;
    this.tvAuthotTag = tvAuthotTag;
    this.tvComment = tvComment;
    this.tvCommentLikeNum = tvCommentLikeNum;
    this.tvMoreCom = tvMoreCom;
    this.tvNikename = tvNikename;
    this.tvToReply = tvToReply;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // The first missing required child view is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below; because id
    // is set before each search, it names the view that was missing. Example: if tv_comment is
    // absent, img_comment through tv_autho_tag are found first, id is then R.id.tv_comment, and
    // the remaining six IDs are never searched.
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

      id = R.id.recycler_reply;
      RecyclerView recyclerReply = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_reply);
      if (recyclerReply == null) {
        break missingId;
      }

      id = R.id.tv_author_info;
      TextView tvAuthorInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_author_info);
      if (tvAuthorInfo == null) {
        break missingId;
      }

      id = R.id.tv_autho_tag;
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

      id = R.id.tv_more_com;
      TextView tvMoreCom = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_more_com);
      if (tvMoreCom == null) {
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

      id = R.id.img_hot_com;
      // No cast is written, but the generic return type is inferred as ImageView, so a view of
      // another class under this ID still fails with ClassCastException here.
      ImageView imgHotCom = ViewBindings.findChildViewById(rootView, id);
      if (imgHotCom == null) {
        break missingId;
      }

      id = R.id.v_anm;
      View vAnm = ViewBindings.findChildViewById(rootView, id);
      if (vAnm == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout root to be a
      // ShapeConstraintLayout.
      return new ItemCommentBinding((ShapeConstraintLayout) rootView, imgComment, imgHead,
          recyclerReply, tvAuthorInfo, tvAuthotTag, tvComment, tvCommentLikeNum, tvMoreCom,
          tvNikename, tvToReply, imgHotCom, vAnm);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
