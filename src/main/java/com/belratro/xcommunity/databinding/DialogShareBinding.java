/*
 * Turns the dialog_share layout into an object with seventeen required views under a
 * ConstraintLayout root. These include the nested ShapeConstraintLayout conDia, several
 * LinearLayouts and many TextViews. Both inflate overloads delegate to bind. bind searches the
 * root's descendants for each id in a fixed order and calls the private constructor only when
 * every search succeeds. As a result, a constructed binding never holds a null view, and a layout
 * lacking any one of the views throws instead. Because the constructor is private, bind is the
 * only way to obtain an instance.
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

public final class DialogShareBinding implements ViewBinding {
  /**
   * The outer root is a plain ConstraintLayout, distinct from the ShapeConstraintLayout held in
   * conDia below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * conDia is found among the root's descendants, so it is a separate view from rootView.
   */
  @NonNull
  public final ShapeConstraintLayout conDia;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout linP;

  @NonNull
  public final ShapeLinearLayout linTips;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplaint;

  @NonNull
  public final TextView tvFriendQ;

  @NonNull
  public final TextView tvMakePoster;

  @NonNull
  public final TextView tvMsdFriend;

  /**
   * Here tv_num is a plain TextView, so any TextView subclass satisfies the lookup.
   */
  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvSmallRed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeibo;

  @NonNull
  public final TextView tvWeixin;

  /**
   * vD is typed as plain View, so a view of any type with id v_d passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View vD;

  private DialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conDia, @NonNull LinearLayout lin1, @NonNull LinearLayout lin2,
      @NonNull LinearLayout linP, @NonNull ShapeLinearLayout linTips, @NonNull TextView tvCancel,
      @NonNull TextView tvComplaint, @NonNull TextView tvFriendQ, @NonNull TextView tvMakePoster,
      @NonNull TextView tvMsdFriend, @NonNull TextView tvNum, @NonNull TextView tvQq,
      @NonNull TextView tvSmallRed, @NonNull TextView tvTitle, @NonNull TextView tvWeibo,
      @NonNull TextView tvWeixin, @NonNull View vD) {
    this.rootView = rootView;
    this.conDia = conDia;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.linP = linP;
    this.linTips = linTips;
    this.tvCancel = tvCancel;
    this.tvComplaint = tvComplaint;
    this.tvFriendQ = tvFriendQ;
    this.tvMakePoster = tvMakePoster;
    this.tvMsdFriend = tvMsdFriend;
    this.tvNum = tvNum;
    this.tvQq = tvQq;
    this.tvSmallRed = tvSmallRed;
    this.tvTitle = tvTitle;
    this.tvWeibo = tvWeibo;
    this.tvWeixin = tvWeixin;
    this.vD = vD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not generated from any container, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the inflater returns the layout root rather
    // than parent. parent, when given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Seventeen lookups run in the order of the constructor parameters. Each success moves on to
    // the next, and the first failure jumps past the return with id still set.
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

      id = R.id.lin2;
      LinearLayout lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.lin_p;
      LinearLayout linP = ViewBindings.findChildViewById(rootView, id);
      if (linP == null) {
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

      id = R.id.tv_complaint;
      TextView tvComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint == null) {
        break missingId;
      }

      id = R.id.tv_friend_q;
      TextView tvFriendQ = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendQ == null) {
        break missingId;
      }

      id = R.id.tv_make_poster;
      TextView tvMakePoster = ViewBindings.findChildViewById(rootView, id);
      if (tvMakePoster == null) {
        break missingId;
      }

      id = R.id.tv_msd_friend;
      TextView tvMsdFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvMsdFriend == null) {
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

      id = R.id.tv_small_red;
      TextView tvSmallRed = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallRed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weibo;
      TextView tvWeibo = ViewBindings.findChildViewById(rootView, id);
      if (tvWeibo == null) {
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

      // The cast assumes the layout root is a ConstraintLayout or a subclass; any other root
      // throws ClassCastException here.
      return new DialogShareBinding((ConstraintLayout) rootView, conDia, lin1, lin2, linP, linTips,
          tvCancel, tvComplaint, tvFriendQ, tvMakePoster, tvMsdFriend, tvNum, tvQq, tvSmallRed,
          tvTitle, tvWeibo, tvWeixin, vD);
    }
    // For example, if every view through tv_num exists but tv_qq does not, eleven lookups succeed
    // and the twelfth breaks with id set to R.id.tv_qq. The message then carries that id's full
    // resource name, and tv_small_red onward are never searched. The String local reuses the
    // label's name without conflict, because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
