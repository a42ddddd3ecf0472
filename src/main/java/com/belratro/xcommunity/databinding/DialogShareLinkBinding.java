/*
 * Turns the dialog_share_link layout into an object with ten required views under a
 * ConstraintLayout root, including a nested ShapeConstraintLayout and a ShapeLinearLayout. Both
 * inflate overloads hand the new view tree to bind. bind resolves every id before calling the
 * private constructor, so an instance always has all ten fields set. If any id is missing, bind
 * throws a NullPointerException naming the first one not found, in the order the lookups run.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.velmerio.avg.R;

public final class DialogShareLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * conDia is a descendant found by id, not the root itself; rootView holds the outer
   * ConstraintLayout.
   */
  @NonNull
  public final ShapeConstraintLayout conDia;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final ShapeLinearLayout linTips;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFriendQ;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeixin;

  /**
   * Declared as plain View, so the view with id v_d may be of any type without failing the cast in
   * bind.
   */
  @NonNull
  public final View vD;

  private DialogShareLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conDia, @NonNull LinearLayout lin1,
      @NonNull ShapeLinearLayout linTips, @NonNull TextView tvCancel, @NonNull TextView tvFriendQ,
      @NonNull TextView tvNum, @NonNull TextView tvQq, @NonNull TextView tvTitle,
      @NonNull TextView tvWeixin, @NonNull View vD) {
    this.rootView = rootView;
    this.conDia = conDia;
    this.lin1 = lin1;
    this.linTips = linTips;
    this.tvCancel = tvCancel;
    this.tvFriendQ = tvFriendQ;
    this.tvNum = tvNum;
    this.tvQq = tvQq;
    this.tvTitle = tvTitle;
    this.tvWeixin = tvWeixin;
    this.vD = vD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and its layout parameters are not built
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root, not parent. The manual addView
    // below then attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_share_link, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.con_dia;
      ShapeConstraintLayout conDia = ViewBindings.findChildViewById(rootView, id);
      if (conDia == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin_tips;
      ShapeLinearLayout linTips = ViewBindings.findChildViewById(rootView, id);
      if (linTips == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_friend_q;
      TextView tvFriendQ = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendQ == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      TextView tvWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixin == null) {
        break missingId;
      }

      id = R.id.v_d;
      View vD = ViewBindings.findChildViewById(rootView, id);
      if (vD == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout or a subclass; otherwise
      // ClassCastException is thrown here.
      return new DialogShareLinkBinding((ConstraintLayout) rootView, conDia, lin1, linTips,
          tvCancel, tvFriendQ, tvNum, tvQq, tvTitle, tvWeixin, vD);
    }
    // id holds the value assigned just before the failing lookup. For example, if tv_friend_q is
    // missing, four lookups succeed, the fifth breaks, and the message names tv_friend_q while
    // tv_num onward stay unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
