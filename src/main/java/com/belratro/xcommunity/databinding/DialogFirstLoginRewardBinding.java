/*
 * Turns the dialog_first_login_reward layout into an object with six required child views under a
 * ShapeConstraintLayout root. Both inflate overloads end in bind. bind finds each child by id and
 * calls the private constructor only after every lookup succeeds, so no field of an instance is
 * ever null. A missing child, or a view of the wrong type, makes bind throw rather than return.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.StrokeTextView;

public final class DialogFirstLoginRewardBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgCurrency;

  @NonNull
  public final TextView imgGet;

  /**
   * tv_num must be a StrokeTextView or a subclass, because the generic lookup result is cast to
   * this type; any other widget throws ClassCastException inside bind.
   */
  @NonNull
  public final StrokeTextView tvNum;

  @NonNull
  public final TextView tvRewTips;

  @NonNull
  public final TextView tvRewTitle;

  private DialogFirstLoginRewardBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgCover, @NonNull ImageView imgCurrency, @NonNull TextView imgGet,
      @NonNull StrokeTextView tvNum, @NonNull TextView tvRewTips, @NonNull TextView tvRewTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgCurrency = imgCurrency;
    this.imgGet = imgGet;
    this.tvNum = tvNum;
    this.tvRewTips = tvRewTips;
    this.tvRewTitle = tvRewTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstLoginRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstLoginRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root instead of the parent.
    // parent is still passed so the root's layout parameters are built from it.
    View root = inflater.inflate(R.layout.dialog_first_login_reward, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstLoginRewardBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_currency;
      ImageView imgCurrency = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrency == null) {
        break missingId;
      }

      id = R.id.img_get;
      TextView imgGet = ViewBindings.findChildViewById(rootView, id);
      if (imgGet == null) {
        break missingId;
      }

      id = R.id.tv_num;
      StrokeTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_rew_tips;
      TextView tvRewTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRewTips == null) {
        break missingId;
      }

      id = R.id.tv_rew_title;
      TextView tvRewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a ShapeConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogFirstLoginRewardBinding((ShapeConstraintLayout) rootView, imgCover,
          imgCurrency, imgGet, tvNum, tvRewTips, tvRewTitle);
    }
    // This is reached only through a break, with id holding the first missing child in the order
    // above. For example, if img_cover is found but img_currency is not, the message names
    // img_currency and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
