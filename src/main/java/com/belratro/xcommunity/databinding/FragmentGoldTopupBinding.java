/*
 * Wraps the gold top-up screen's inflated layout and holds typed, non-null references to its
 * eleven required child views, plus the root ConstraintLayout. Callers either inflate through one
 * of the two inflate methods, which both end in bind, or hand an existing view tree to bind
 * directly. bind looks up each child by id under the root in a fixed order. It builds the binding
 * only when every lookup succeeds, and otherwise throws naming the first id it could not find.
 * Once built, a binding's fields never change, so a caller may keep it and read views from it for
 * as long as the view tree lives.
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
import com.belratro.xcommunity.ui.widget.TopUpGoldView;

import androidx.viewbinding.ViewBindings;

/**
 * Each instance is tied to one inflated tree. The fields are final and are set only by bind, so
 * they are never null or swapped for views from a different inflation.
 */
public final class FragmentGoldTopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout conLoginTips;

  @NonNull
  public final ConstraintLayout conYue;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvGemBalance;

  @NonNull
  public final TextView tvGoldBalance;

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

  @NonNull
  public final TopUpGoldView vTopup;

  /**
   * Private, so bind is the only route to an instance, and bind calls this only after all lookups
   * have returned non-null views.
   */
  private FragmentGoldTopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conLoginTips, @NonNull ConstraintLayout conYue,
      @NonNull TextView tvDetail, @NonNull TextView tvGemBalance, @NonNull TextView tvGoldBalance,
      @NonNull TextView tvLoginTips, @NonNull TextView tvSelect, @NonNull TextView tvToLogin,
      @NonNull TextView tvTopupDesc, @NonNull TextView tvYueTitle, @NonNull TopUpGoldView vTopup) {
    this.rootView = rootView;
    this.conLoginTips = conLoginTips;
    this.conYue = conYue;
    this.tvDetail = tvDetail;
    this.tvGemBalance = tvGemBalance;
    this.tvGoldBalance = tvGoldBalance;
    this.tvLoginTips = tvLoginTips;
    this.tvSelect = tvSelect;
    this.tvToLogin = tvToLogin;
    this.tvTopupDesc = tvTopupDesc;
    this.tvYueTitle = tvYueTitle;
    this.vTopup = vTopup;
  }

  /**
   * Returns the exact view given to bind, which is the top of the layout, as the ViewBinding
   * interface requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoldTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not turned into LayoutParams until someone adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoldTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent, if given, only supplies LayoutParams, and
    // attaching is done afterwards so that bind always receives the layout root itself. Passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gold_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoldTopupBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, and the first miss ends the block. For example, if con_yue is
      // absent, id still holds R.id.con_yue when the break happens, so the later views are never
      // checked. A view that is found under the right id but has a different type fails its cast
      // with a ClassCastException instead of the message below.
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

      id = R.id.tv_gold_balance;
      TextView tvGoldBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoldBalance == null) {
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
      TopUpGoldView vTopup = (TopUpGoldView) ViewBindings.findChildViewById(rootView, id);
      if (vTopup == null) {
        break missingId;
      }

      // Assumes the bound root is a ConstraintLayout; any other root type makes this cast throw.
      return new FragmentGoldTopupBinding((ConstraintLayout) rootView, conLoginTips, conYue,
          tvDetail, tvGemBalance, tvGoldBalance, tvLoginTips, tvSelect, tvToLogin, tvTopupDesc,
          tvYueTitle, vTopup);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.belratro.xcommunity:id/con_yue", so the message names the exact id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
