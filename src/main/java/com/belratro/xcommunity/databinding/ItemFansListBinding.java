/*
 * Binds the item_fans_list layout: a head image, a follow-status label, a time text and a
 * user-name text inside a ConstraintLayout root. Inflation always goes through bind, which looks
 * up the four required children in a fixed order. bind builds the binding only when all four are
 * present. Otherwise it reports the first missing id in a NullPointerException, so a layout edit
 * that drops or renames one of these ids fails at bind time rather than later at use.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemFansListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgHead;

  @NonNull
  public final ShapeTextView tvFollowStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; the only caller is bind, which passes the root it was given plus the four found
   * children, in field order.
   */
  private ItemFansListBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView imgHead,
      @NonNull ShapeTextView tvFollowStatus, @NonNull TextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.tvFollowStatus = tvFollowStatus;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When a parent is given it only supplies layout
    // params, and the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run img_head, tv_follow_status, tv_time, tv_user_name. Whichever is missing first
    // decides the reported id; later ones are not searched.
    missingId: {
      id = R.id.img_head;
      RoundImageView imgHead = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_follow_status;
      ShapeTextView tvFollowStatus = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all children are found, so a root of
      // another type fails with ClassCastException here, not earlier.
      return new ItemFansListBinding((ConstraintLayout) rootView, imgHead, tvFollowStatus, tvTime,
          tvUserName);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
