/*
 * View binding for a top-up dialog rooted at a ShapeConstraintLayout. It binds a tips container, a
 * RewardedVideoView, gem and gold balance text, tips and login text, a description, and a
 * TopUpStoneView. inflate inflates the layout and hands the root to bind. bind resolves all eight
 * children before building the binding, so a layout missing any of them fails at bind time instead
 * of later at first use. The constructor is private and only stores what bind found.
 */
package com.belratro.xcommunity.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.belratro.xcommunity.common.R;
import com.belratro.xcommunity.ui.widget.RewardedVideoView;
import com.belratro.xcommunity.ui.widget.TopUpStoneView;

public final class DialogTopup2Binding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout conTips;

  @NonNull
  public final RewardedVideoView rewardedvideoV;

  @NonNull
  public final TextView tvGemBalance;

  @NonNull
  public final TextView tvGoldBalance;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvToLogin;

  @NonNull
  public final TextView tvTopupDesc;

  @NonNull
  public final TopUpStoneView vTopup;

  private DialogTopup2Binding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conTips, @NonNull RewardedVideoView rewardedvideoV,
      @NonNull TextView tvGemBalance, @NonNull TextView tvGoldBalance, @NonNull TextView tvTips,
      @NonNull TextView tvToLogin, @NonNull TextView tvTopupDesc, @NonNull TopUpStoneView vTopup) {
    this.rootView = rootView;
    this.conTips = conTips;
    this.rewardedvideoV = rewardedvideoV;
    this.tvGemBalance = tvGemBalance;
    this.tvGoldBalance = tvGoldBalance;
    this.tvTips = tvTips;
    this.tvToLogin = tvToLogin;
    this.tvTopupDesc = tvTopupDesc;
    this.vTopup = vTopup;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopup2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. addView runs only when attachToParent is true, so callers
    // passing true must give a real parent.
    View root = inflater.inflate(R.layout.dialog_topup2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopup2Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order the fields are declared. The first null breaks out, leaving id
    // set to that lookup. For example, if tv_gold_balance is missing, the error names it even if
    // tv_tips is also missing.
    missingId: {
      id = R.id.con_tips;
      // conTips is a nested ShapeConstraintLayout found under the root, distinct from the root
      // itself.
      ShapeConstraintLayout conTips = ViewBindings.findChildViewById(rootView, id);
      if (conTips == null) {
        break missingId;
      }

      id = R.id.rewardedvideo_v;
      RewardedVideoView rewardedvideoV = ViewBindings.findChildViewById(rootView, id);
      if (rewardedvideoV == null) {
        break missingId;
      }

      id = R.id.tv_gem_balance;
      TextView tvGemBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvGemBalance == null) {
        break missingId;
      }

      id = R.id.tv_gold_balance;
      TextView tvGoldBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldBalance == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_to_login;
      TextView tvToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvToLogin == null) {
        break missingId;
      }

      id = R.id.tv_topup_desc;
      TextView tvTopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupDesc == null) {
        break missingId;
      }

      id = R.id.v_topup;
      // TopUpStoneView is a custom widget, so this id must be declared with that class in the
      // layout.
      TopUpStoneView vTopup = ViewBindings.findChildViewById(rootView, id);
      if (vTopup == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ShapeConstraintLayout.
      return new DialogTopup2Binding((ShapeConstraintLayout) rootView, conTips, rewardedvideoV,
          tvGemBalance, tvGoldBalance, tvTips, tvToLogin, tvTopupDesc, vTopup);
    }
    // Reached only by a break, so getResourceName always receives the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
