/*
 * Binds the fragment_stone_topup layout, exposing ten child views under a ConstraintLayout root: a
 * ShapeConstraintLayout, a plain ConstraintLayout, seven TextViews and a TopUpStoneView. Both
 * inflate overloads route through bind. bind looks up each id in field order and either builds the
 * binding with every field set or throws for the first missing id. Callers reach the root only
 * through getRoot.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.TopUpStoneView;

import androidx.viewbinding.ViewBindings;

public final class FragmentStoneTopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeConstraintLayout. The cast in bind throws ClassCastException if the view under
   * con_login_tips is of another class.
   */
  @NonNull
  public final ShapeConstraintLayout conLoginTips;

  @NonNull
  public final ConstraintLayout conYue;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvGemBalance;

  @NonNull
  public final TextView tvLoginTips;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvToLogin;

  @NonNull
  public final TextView tvTopupDesc;

  @NonNull
  public final TextView tvYueTitle;

  /**
   * Found and cast like the other children. The binding calls nothing on it, so any use of it
   * happens in code holding the binding.
   */
  @NonNull
  public final TopUpStoneView vTopup;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private FragmentStoneTopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conLoginTips, @NonNull ConstraintLayout conYue,
      @NonNull TextView tvDetail, @NonNull TextView tvGemBalance, @NonNull TextView tvLoginTips,
      @NonNull TextView tvSelect, @NonNull TextView tvToLogin, @NonNull TextView tvTopupDesc,
      @NonNull TextView tvYueTitle, @NonNull TopUpStoneView vTopup) {
    this.rootView = rootView;
    this.conLoginTips = conLoginTips;
    this.conYue = conYue;
    this.tvDetail = tvDetail;
    this.tvGemBalance = tvGemBalance;
    this.tvLoginTips = tvLoginTips;
    this.tvSelect = tvSelect;
    this.tvToLogin = tvToLogin;
    this.tvTopupDesc = tvTopupDesc;
    this.tvYueTitle = tvYueTitle;
    this.vTopup = vTopup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoneTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params to the inflated root, because attach is passed as false. The
   * root is added to parent separately when attachToParent is true, which makes a null parent fail
   * in that case.
   */
  @NonNull
  public static FragmentStoneTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stone_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order. With both tv_detail and v_topup missing, for example, the
   * exception names tv_detail, the earlier one.
   */
  @NonNull
  public static FragmentStoneTopupBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.con_login_tips;
      ShapeConstraintLayout conLoginTips = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conLoginTips == null) {
        break missingId;
      }

      id = R.id.con_yue;
      ConstraintLayout conYue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conYue == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_gem_balance;
      TextView tvGemBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGemBalance == null) {
        break missingId;
      }

      id = R.id.tv_login_tips;
      TextView tvLoginTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_to_login;
      TextView tvToLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToLogin == null) {
        break missingId;
      }

      id = R.id.tv_topup_desc;
      TextView tvTopupDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopupDesc == null) {
        break missingId;
      }

      id = R.id.tv_yue_title;
      TextView tvYueTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYueTitle == null) {
        break missingId;
      }

      id = R.id.v_topup;
      TopUpStoneView vTopup = (TopUpStoneView) ViewBindings.findChildViewById(rootView, id);
      if (vTopup == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes last, after all ten children have been found.
      return new FragmentStoneTopupBinding((ConstraintLayout) rootView, conLoginTips, conYue,
          tvDetail, tvGemBalance, tvLoginTips, tvSelect, tvToLogin, tvTopupDesc, tvYueTitle, vTopup);
    }
    // Reached only through a break, with id still holding the value set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
