/*
 * Gives typed access to the six child views of the cell_play_bear_notify layout: two images, a
 * detail row and three text fields. Both inflate overloads end in bind, which looks up each child
 * once in a fixed order and then either builds the binding or throws. The root view must be a
 * FrameLayout, because bind casts it to one and getRoot returns it unchanged.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.imui.R;

public final class CellPlayBearNotifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llCheckDetail;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTitle;

  private CellPlayBearNotifyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCover, @NonNull LinearLayout llCheckDetail,
      @NonNull TextView tvContent, @NonNull TextView tvNick, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.llCheckDetail = llCheckDetail;
    this.tvContent = tvContent;
    this.tvNick = tvNick;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPlayBearNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPlayBearNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so root is the layout's own
    // top view and never the parent. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.cell_play_bear_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPlayBearNotifyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor. At that point
    // id still holds the ID that was not found, so the error names the first missing view in
    // lookup order.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_check_detail;
      LinearLayout llCheckDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCheckDetail == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all six
      // children were found.
      return new CellPlayBearNotifyBinding((FrameLayout) rootView, ivAvatar, ivCover, llCheckDetail,
          tvContent, tvNick, tvTitle);
    }
    // getResourceName turns the numeric ID into a readable name. For example, a layout without
    // tv_nick is reported by a name ending in id/tv_nick rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
