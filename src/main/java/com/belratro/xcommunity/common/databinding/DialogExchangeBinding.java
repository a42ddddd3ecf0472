/*
 * View binding for an exchange dialog whose root is a ShapeConstraintLayout. It holds an edit
 * field, three images, a RewardedVideoView, two ShapeTextView buttons and two text views. inflate
 * builds the view tree and passes it to bind, which resolves all nine children by id. bind builds
 * the binding only when every lookup succeeds, so callers can read the final fields without null
 * checks. Instances come only from bind, since the constructor is private.
 */
package com.belratro.xcommunity.common.databinding;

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
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.common.R;
import com.belratro.xcommunity.ui.widget.RewardedVideoView;

public final class DialogExchangeBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeEditText etNum;

  @NonNull
  public final ImageView imgE;

  @NonNull
  public final ImageView imgLeast;

  @NonNull
  public final ImageView imgMost;

  @NonNull
  public final RewardedVideoView rewardedvideoV;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final TextView tvGlodNum;

  @NonNull
  public final ShapeTextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogExchangeBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeEditText etNum, @NonNull ImageView imgE, @NonNull ImageView imgLeast,
      @NonNull ImageView imgMost, @NonNull RewardedVideoView rewardedvideoV,
      @NonNull ShapeTextView tvCancel, @NonNull TextView tvGlodNum, @NonNull ShapeTextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etNum = etNum;
    this.imgE = imgE;
    this.imgLeast = imgLeast;
    this.imgMost = imgMost;
    this.rewardedvideoV = rewardedvideoV;
    this.tvCancel = tvCancel;
    this.tvGlodNum = tvGlodNum;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but is told not to attach; attachment
    // happens in the next step when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first miss. The id variable carries that
    // miss out of the block: if img_least is absent, the error names img_least, and img_most
    // through tv_title are not searched.
    missingId: {
      id = R.id.et_num;
      ShapeEditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.img_e;
      ImageView imgE = ViewBindings.findChildViewById(rootView, id);
      if (imgE == null) {
        break missingId;
      }

      id = R.id.img_least;
      ImageView imgLeast = ViewBindings.findChildViewById(rootView, id);
      if (imgLeast == null) {
        break missingId;
      }

      id = R.id.img_most;
      ImageView imgMost = ViewBindings.findChildViewById(rootView, id);
      if (imgMost == null) {
        break missingId;
      }

      id = R.id.rewardedvideo_v;
      // RewardedVideoView is a custom widget, so the layout must declare that exact class under
      // this id for the generic lookup to return the right type.
      RewardedVideoView rewardedvideoV = ViewBindings.findChildViewById(rootView, id);
      if (rewardedvideoV == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_glod_num;
      TextView tvGlodNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGlodNum == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is any other class.
      return new DialogExchangeBinding((ShapeConstraintLayout) rootView, etNum, imgE, imgLeast,
          imgMost, rewardedvideoV, tvCancel, tvGlodNum, tvSure, tvTitle);
    }
    // This is reached only through a break, so id is always the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
