/*
 * Binds the five required children of the item_feeds_top_comments layout to typed fields. The
 * inflate methods inflate the layout, add it to a parent when asked, then call bind. bind finds
 * each child by id in a fixed order and builds the object only when none is missing, so callers
 * can use every field without null checks.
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

public final class ItemFeedsTopCommentsBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvHotComments;

  /**
   * Declared as ShapeTextView, not plain TextView, so bind's cast fails if the layout puts a plain
   * TextView under tv_hot_tag.
   */
  @NonNull
  public final ShapeTextView tvHotTag;

  @NonNull
  public final TextView tvLikesNum;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; bind is the only caller, and it passes views it has already null-checked.
   */
  private ItemFeedsTopCommentsBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgHead, @NonNull TextView tvHotComments,
      @NonNull ShapeTextView tvHotTag, @NonNull TextView tvLikesNum, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.tvHotComments = tvHotComments;
    this.tvHotTag = tvHotTag;
    this.tvLikesNum = tvLikesNum;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsTopCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the inflater has nothing to build the
    // root's layout params from.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then attaches by hand. With attachToParent true, parent
   * must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ItemFeedsTopCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feeds_top_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child in order img_head, tv_hot_comments,
   * tv_hot_tag, tv_likes_num, tv_user_name. For example, with tv_hot_tag and tv_user_name both
   * absent, only tv_hot_tag is named.
   */
  @NonNull
  public static ItemFeedsTopCommentsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Every null lookup breaks out of this block, so the code after it runs only when a required
    // view is missing.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_hot_comments;
      TextView tvHotComments = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_hot_comments);
      if (tvHotComments == null) {
        break missingId;
      }

      id = R.id.tv_hot_tag;
      ShapeTextView tvHotTag = (ShapeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_hot_tag);
      if (tvHotTag == null) {
        break missingId;
      }

      id = R.id.tv_likes_num;
      TextView tvLikesNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_likes_num);
      if (tvLikesNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast of rootView to ShapeConstraintLayout throws ClassCastException for a root of any
      // other class.
      return new ItemFeedsTopCommentsBinding((ShapeConstraintLayout) rootView, imgHead,
          tvHotComments, tvHotTag, tvLikesNum, tvUserName);
    }
    // getResourceName converts the stored int id into its package:type/entry name, which is the
    // name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
