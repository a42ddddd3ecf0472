/*
 * Binds the views of the moment-item bottom layout, which hold like, comment and hot-comment
 * counts, to typed fields. inflate creates the tree and passes it to bind. bind looks up the seven
 * required children in a fixed order under the root and throws on the first missing one, naming
 * its resource. Otherwise it casts the root to ConstraintLayout and builds a holder whose fields
 * are all final and non-null.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.velmerio.avg.R;

public final class LayoutMomentItemBottomBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so the layout's root element must be that type or a
   * subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout conHotCom;

  @NonNull
  public final ImageView imgHotCom;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvHotCommentC;

  @NonNull
  public final ShapeTextView tvLikeInfo;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLikeNumHotCom;

  /**
   * Private, so bind is the only way to create an instance and no field can hold null.
   */
  private LayoutMomentItemBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conHotCom, @NonNull ImageView imgHotCom,
      @NonNull TextView tvCommentNum, @NonNull TextView tvHotCommentC,
      @NonNull ShapeTextView tvLikeInfo, @NonNull TextView tvLikeNum,
      @NonNull TextView tvLikeNumHotCom) {
    this.rootView = rootView;
    this.conHotCom = conHotCom;
    this.imgHotCom = imgHotCom;
    this.tvCommentNum = tvCommentNum;
    this.tvHotCommentC = tvHotCommentC;
    this.tvLikeInfo = tvLikeInfo;
    this.tvLikeNum = tvLikeNum;
    this.tvLikeNumHotCom = tvLikeNumHotCom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMomentItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here and done by addView below; parent is passed only so the
    // root's layout params match it. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_moment_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMomentItemBottomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById is generic, so if a view of another type sat under this id, the
      // assignment would throw ClassCastException rather than reach the null check.
      id = R.id.con_hot_com;
      ShapeConstraintLayout conHotCom = ViewBindings.findChildViewById(rootView, id);
      if (conHotCom == null) {
        break missingId;
      }

      id = R.id.img_hot_com;
      ImageView imgHotCom = ViewBindings.findChildViewById(rootView, id);
      if (imgHotCom == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_hot_comment_c;
      TextView tvHotCommentC = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCommentC == null) {
        break missingId;
      }

      id = R.id.tv_like_info;
      ShapeTextView tvLikeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeInfo == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_like_num_hot_com;
      TextView tvLikeNumHotCom = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNumHotCom == null) {
        break missingId;
      }

      // Runs only after all seven views are found. The root itself is never looked up, only cast,
      // so a root of another type fails here.
      return new LayoutMomentItemBottomBinding((ConstraintLayout) rootView, conHotCom, imgHotCom,
          tvCommentNum, tvHotCommentC, tvLikeInfo, tvLikeNum, tvLikeNumHotCom);
    }
    // id still holds the lookup that failed. For example, if con_hot_com and img_hot_com exist but
    // tv_comment_num does not, the message names tv_comment_num and the four later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
