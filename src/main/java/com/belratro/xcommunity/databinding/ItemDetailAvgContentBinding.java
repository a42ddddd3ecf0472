/*
 * Binds the item_detail_avg_content layout, rooted at a ShapeConstraintLayout, to seven typed
 * child references: a RoundImageView, a LinearLayout and five TextViews. inflate builds the tree
 * and hands it to bind, which searches each child by ID in a fixed order. bind stops with a
 * NullPointerException at the first one missing, so only a complete set reaches the constructor.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemDetailAvgContentBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgHead;

  /**
   * Only the LinearLayout itself is bound; any views inside it are not fields and must be reached
   * through it.
   */
  @NonNull
  public final LinearLayout linSlogan;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only through bind, after each child was found.
   */
  private ItemDetailAvgContentBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RoundImageView imgHead, @NonNull LinearLayout linSlogan,
      @NonNull TextView tvCommentNum, @NonNull TextView tvCommentTitle, @NonNull TextView tvDesc,
      @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.linSlogan = linSlogan;
    this.tvCommentNum = tvCommentNum;
    this.tvCommentTitle = tvCommentTitle;
    this.tvDesc = tvDesc;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailAvgContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailAvgContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below; parent still gives the inflated root its layout
    // params.
    View root = inflater.inflate(R.layout.item_detail_avg_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailAvgContentBinding bind(@NonNull View rootView) {
    // The first missing required child view is reported by its resource name.
    int id;
    // Because id is reassigned before every search, the break path reports the exact view not
    // found. Example: with img_head and lin_slogan present and tv_comment_num absent, id is
    // R.id.tv_comment_num, and tv_comment_title, tv_desc, tv_tag and tv_title are never searched.
    missingId: {
      id = R.id.img_head;
      RoundImageView imgHead = (RoundImageView) ViewBindings.findChildViewById(rootView, R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.lin_slogan;
      LinearLayout linSlogan = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lin_slogan);
      if (linSlogan == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast requires a ShapeConstraintLayout as the layout root.
      return new ItemDetailAvgContentBinding((ShapeConstraintLayout) rootView, imgHead, linSlogan,
          tvCommentNum, tvCommentTitle, tvDesc, tvTag, tvTitle);
    }
    // Only the first missing view is named, in the package:type/entry form returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
