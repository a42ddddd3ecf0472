/*
 * Gives typed access to the views of the activity_setting layout. inflate creates the tree and
 * delegates to bind. bind resolves fourteen child views by id in a fixed order and builds the
 * binding through the private constructor. Fields are final, so the set of view references cannot
 * change after bind returns, though the views themselves stay mutable. A tree lacking any of the
 * fourteen ids, or whose root is not a ConstraintLayout, never produces an instance.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conAbout;

  @NonNull
  public final ConstraintLayout conPhone;

  @NonNull
  public final ConstraintLayout conPrivacySet;

  @NonNull
  public final ConstraintLayout delAccount;

  @NonNull
  public final ImageView imgGo1;

  @NonNull
  public final ImageView imgGo2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeLinearLayout lin1;

  @NonNull
  public final ShapeLinearLayout lin2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ShapeTextView tvLogin;

  @NonNull
  public final ShapeTextView tvLoginout;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after all fourteen lookups succeed, so every argument is non-null.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conAbout, @NonNull ConstraintLayout conPhone,
      @NonNull ConstraintLayout conPrivacySet, @NonNull ConstraintLayout delAccount,
      @NonNull ImageView imgGo1, @NonNull ImageView imgGo2, @NonNull ImageView ivBack,
      @NonNull ShapeLinearLayout lin1, @NonNull ShapeLinearLayout lin2, @NonNull Toolbar toolbar,
      @NonNull ShapeTextView tvLogin, @NonNull ShapeTextView tvLoginout,
      @NonNull TextView tvPhoneNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.conAbout = conAbout;
    this.conPhone = conPhone;
    this.conPrivacySet = conPrivacySet;
    this.delAccount = delAccount;
    this.imgGo1 = imgGo1;
    this.imgGo2 = imgGo2;
    this.ivBack = ivBack;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.toolbar = toolbar;
    this.tvLogin = tvLogin;
    this.tvLoginout = tvLoginout;
    this.tvPhoneNum = tvPhoneNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is built detached, and root layout
    // attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens on the next step. This keeps the
    // parent's layout params while bind still works on the inflated root itself. attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Any null lookup breaks out of this block, skipping the return and falling through to the
    // exception.
    missingId: {
      // Order of lookups matters only for the error text. With del_account and tv_title both
      // missing, del_account is reached at the fourth check and is the one named.
      id = R.id.con_about;
      ConstraintLayout conAbout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conAbout == null) {
        break missingId;
      }

      id = R.id.con_phone;
      ConstraintLayout conPhone = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conPhone == null) {
        break missingId;
      }

      id = R.id.con_privacy_set;
      ConstraintLayout conPrivacySet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conPrivacySet == null) {
        break missingId;
      }

      id = R.id.del_account;
      ConstraintLayout delAccount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (delAccount == null) {
        break missingId;
      }

      id = R.id.img_go1;
      ImageView imgGo1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGo1 == null) {
        break missingId;
      }

      id = R.id.img_go2;
      ImageView imgGo2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGo2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin1;
      // lin1 and lin2 must both be ShapeLinearLayout instances; a plain LinearLayout under either
      // id fails the cast.
      ShapeLinearLayout lin1 = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      ShapeLinearLayout lin2 = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_login;
      ShapeTextView tvLogin = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_loginout;
      ShapeTextView tvLoginout = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginout == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after all children are found. A wrongly
      // typed root is therefore reported after, not before, any missing-view error.
      return new ActivitySettingBinding((ConstraintLayout) rootView, conAbout, conPhone,
          conPrivacySet, delAccount, imgGo1, imgGo2, ivBack, lin1, lin2, toolbar, tvLogin,
          tvLoginout, tvPhoneNum, tvTitle);
    }
    // Resolves the integer id to its resource name, such as one ending in :id/tv_phone_num, so the
    // error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException. bind has no null return path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
