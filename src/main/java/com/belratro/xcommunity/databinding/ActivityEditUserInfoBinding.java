/*
 * Binds the profile-editing screen's layout, from R.layout.activity_edit_user_info, to sixteen
 * typed child views plus the root. inflate produces the view tree and passes its root to bind,
 * which checks each id in turn and builds the binding only if none is absent. The first absent id
 * ends binding with a NullPointerException that carries its resource name. Two fields use
 * RoundImageView from this app's widget package, so the layout must declare that class for those
 * ids or the casts fail.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set only by the private constructor, so a binding never points into
 * more than one tree.
 */
public final class ActivityEditUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name is kept exactly as the id ed_nikename, since bind looks the view up by that id.
   */
  @NonNull
  public final EditText edNikename;

  @NonNull
  public final EditText edUserDesc;

  @NonNull
  public final ShapeFrameLayout fraInputDesc;

  @NonNull
  public final ShapeFrameLayout fraN;

  /**
   * Cast to RoundImageView at lookup; if the layout used a plain ImageView for img_bg, binding
   * fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RoundImageView imgBg;

  @NonNull
  public final ImageView imgGo;

  @NonNull
  public final RoundImageView imgHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvN;

  @NonNull
  public final TextView tvNTips;

  @NonNull
  public final TextView tvNameLength;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final ShapeTextView tvSetBg;

  @NonNull
  public final TextView tvUi;

  @NonNull
  public final TextView tvUserDescLength;

  /**
   * Called only from bind after every one of the sixteen lookups has returned a non-null view.
   */
  private ActivityEditUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edNikename, @NonNull EditText edUserDesc,
      @NonNull ShapeFrameLayout fraInputDesc, @NonNull ShapeFrameLayout fraN,
      @NonNull RoundImageView imgBg, @NonNull ImageView imgGo, @NonNull RoundImageView imgHead,
      @NonNull ImageView ivBack, @NonNull Toolbar toolbar, @NonNull TextView tvN,
      @NonNull TextView tvNTips, @NonNull TextView tvNameLength, @NonNull TextView tvSave,
      @NonNull ShapeTextView tvSetBg, @NonNull TextView tvUi, @NonNull TextView tvUserDescLength) {
    this.rootView = rootView;
    this.edNikename = edNikename;
    this.edUserDesc = edUserDesc;
    this.fraInputDesc = fraInputDesc;
    this.fraN = fraN;
    this.imgBg = imgBg;
    this.imgGo = imgGo;
    this.imgHead = imgHead;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvN = tvN;
    this.tvNTips = tvNTips;
    this.tvNameLength = tvNameLength;
    this.tvSave = tvSave;
    this.tvSetBg = tvSetBg;
    this.tvUi = tvUi;
    this.tvUserDescLength = tvUserDescLength;
  }

  /**
   * Returns the root given to bind, whether it came from inflate or from a view inflated
   * elsewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, which fits setting the result as an Activity's content view.
   */
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent whenever attachToParent is true, because parent.addView is called
   * without a check.
   */
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be made for its type; attachToRoot stays
    // false so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id local is overwritten before each lookup, so when a break exits the labeled block, it
   * holds the id that was not found.
   */
  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both edit fields are missing, ed_nikename is the
      // one reported.
      id = R.id.ed_nikename;
      EditText edNikename = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edNikename == null) {
        break missingId;
      }

      id = R.id.ed_user_desc;
      EditText edUserDesc = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edUserDesc == null) {
        break missingId;
      }

      id = R.id.fra_input_desc;
      ShapeFrameLayout fraInputDesc = (ShapeFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fraInputDesc == null) {
        break missingId;
      }

      id = R.id.fra_n;
      ShapeFrameLayout fraN = (ShapeFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fraN == null) {
        break missingId;
      }

      id = R.id.img_bg;
      RoundImageView imgBg = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_go;
      ImageView imgGo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGo == null) {
        break missingId;
      }

      id = R.id.img_head;
      RoundImageView imgHead = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_n;
      TextView tvN = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvN == null) {
        break missingId;
      }

      id = R.id.tv_n_tips;
      TextView tvNTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNTips == null) {
        break missingId;
      }

      id = R.id.tv_name_length;
      TextView tvNameLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameLength == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_set_bg;
      ShapeTextView tvSetBg = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetBg == null) {
        break missingId;
      }

      id = R.id.tv_ui;
      TextView tvUi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUi == null) {
        break missingId;
      }

      id = R.id.tv_user_desc_length;
      TextView tvUserDescLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserDescLength == null) {
        break missingId;
      }

      // The root is cast here, only after all lookups, so a wrong root type shows up after the
      // children are confirmed.
      return new ActivityEditUserInfoBinding((ConstraintLayout) rootView, edNikename, edUserDesc,
          fraInputDesc, fraN, imgBg, imgGo, imgHead, ivBack, toolbar, tvN, tvNTips, tvNameLength,
          tvSave, tvSetBg, tvUi, tvUserDescLength);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
