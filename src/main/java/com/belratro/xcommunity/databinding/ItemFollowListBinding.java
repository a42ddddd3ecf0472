/*
 * Binds the four required children of the item_follow_list layout to typed fields on a plain
 * ConstraintLayout root. The inflate methods inflate the layout, attach it by hand when asked, and
 * call bind. bind looks up each child by id and constructs the object only once all are found, so
 * no field is ever null.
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

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemFollowListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundImageView, so bind's cast fails if the view under img_head is a plain ImageView.
   */
  @NonNull
  public final RoundImageView imgHead;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFollowStatus;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; bind is the sole caller and has already ruled out null for every view passed.
   */
  private ItemFollowListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imgHead, @NonNull TextView tvDesc,
      @NonNull TextView tvFollowStatus, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.tvDesc = tvDesc;
    this.tvFollowStatus = tvFollowStatus;
    this.tvUserName = tvUserName;
  }

  /**
   * Narrows the return type to ConstraintLayout, the class bind casts the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false for the inflater; with attachToParent true the method calls
   * parent.addView itself, so parent must be non-null.
   */
  @NonNull
  public static ItemFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first child missing in the order img_head, tv_desc, tv_follow_status, tv_user_name is the
   * one named in the NullPointerException.
   */
  @NonNull
  public static ItemFollowListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Any null lookup breaks out of this block past the return, which is the only way to reach the
    // throw.
    missingId: {
      id = R.id.img_head;
      RoundImageView imgHead = (RoundImageView) ViewBindings.findChildViewById(rootView, R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_follow_status;
      TextView tvFollowStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_follow_status);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemFollowListBinding((ConstraintLayout) rootView, imgHead, tvDesc, tvFollowStatus,
          tvUserName);
    }
    // Converts the int id of the missing view to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
