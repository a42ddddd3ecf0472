/*
 * Binds the activity_login layout. inflate builds the tree without attaching it and passes the
 * root to bind. bind casts the root and looks up eleven required descendants by id before calling
 * the private constructor. Any absent descendant makes bind throw with that view's resource name.
 * The root is stored twice, as rootView and as container, so those two fields refer to the same
 * ConstraintLayout.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind sets it by casting the root rather than by a lookup, so it can
   * never cause a missing-view error.
   */
  public final ConstraintLayout container;

  /**
   * The view with id et_code must be this library password field class or a subclass of it;
   * otherwise the cast in bind throws ClassCastException.
   */
  public final MNPasswordEditText etCode;

  public final EditText etPhoneNum;

  public final ImageView imgSel;

  public final ImageView ivBack;

  public final LinearLayout linInputCode;

  public final LinearLayout linPhoneNum;

  public final Toolbar toolbar;

  public final TextView tvGetcode;

  public final TextView tvInputcodeTips;

  public final TextView tvPrivacyTitle;

  public final TextView tvTime;

  /**
   * Private; reached only from bind, after all eleven looked-up views have been found non-null.
   */
  private ActivityLoginBinding(ConstraintLayout rootView,
      ConstraintLayout container, MNPasswordEditText etCode,
      EditText etPhoneNum, ImageView imgSel, ImageView ivBack,
      LinearLayout linInputCode, LinearLayout linPhoneNum,
      Toolbar toolbar, TextView tvGetcode, TextView tvInputcodeTips,
      TextView tvPrivacyTitle, TextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.etCode = etCode;
    this.etPhoneNum = etPhoneNum;
    this.imgSel = imgSel;
    this.ivBack = ivBack;
    this.linInputCode = linInputCode;
    this.linPhoneNum = linPhoneNum;
    this.toolbar = toolbar;
    this.tvGetcode = tvGetcode;
    this.tvInputcodeTips = tvInputcodeTips;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.tvTime = tvTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the layout root. Attaching happens below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated anywhere, as long as its root is a ConstraintLayout and it holds every
   * required id with a matching view type.
   */
  public static ActivityLoginBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup and does not set id. If the root is not a
      // ConstraintLayout, bind throws ClassCastException here rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here on, id is reassigned before each search, so a break always leaves it naming the
      // view that was not found. Only the first missing view is reported.
      id = R.id.et_code;
      MNPasswordEditText etCode = (MNPasswordEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditText etPhoneNum = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.img_sel;
      ImageView imgSel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin_input_code;
      LinearLayout linInputCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linInputCode == null) {
        break missingId;
      }

      id = R.id.lin_phone_num;
      LinearLayout linPhoneNum = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linPhoneNum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_getcode;
      TextView tvGetcode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetcode == null) {
        break missingId;
      }

      id = R.id.tv_inputcode_tips;
      TextView tvInputcodeTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputcodeTips == null) {
        break missingId;
      }

      id = R.id.tv_privacy_title;
      TextView tvPrivacyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is passed both as rootView and as container, so the two fields receive the same
      // reference.
      return new ActivityLoginBinding((ConstraintLayout) rootView, container, etCode, etPhoneNum,
          imgSel, ivBack, linInputCode, linPhoneNum, toolbar, tvGetcode, tvInputcodeTips,
          tvPrivacyTitle, tvTime);
    }
    // Looks up the readable package:type/entry name of the id that failed, for use in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
