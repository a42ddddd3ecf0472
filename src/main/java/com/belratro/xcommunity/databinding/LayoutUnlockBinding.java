/*
 * Inflates layout_unlock and binds its five required children into an immutable holder. Either
 * inflate overload builds the tree and passes the root to bind. bind finds each child by id and
 * either returns the holder around the ShapeConstraintLayout root or throws, naming the first
 * missing view. The texts and the ShapeTextView button are then read and changed through the final
 * fields.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutUnlockBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView tvGemBalance;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToTopup;

  @NonNull
  public final ShapeTextView tvUnlock;

  @NonNull
  public final TextView tvUnlockNum;

  private LayoutUnlockBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView tvGemBalance, @NonNull TextView tvTitle, @NonNull TextView tvToTopup,
      @NonNull ShapeTextView tvUnlock, @NonNull TextView tvUnlockNum) {
    this.rootView = rootView;
    this.tvGemBalance = tvGemBalance;
    this.tvTitle = tvTitle;
    this.tvToTopup = tvToTopup;
    this.tvUnlock = tvUnlock;
    this.tvUnlockNum = tvUnlockNum;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a tree with no parent: it gets no layout params from one and is not attached.
   */
  @NonNull
  public static LayoutUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater; the root is added by addView below
    // instead, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run tv_gem_balance, tv_title, tv_to_topup, tv_unlock, tv_unlock_num in that order; if
   * tv_title and tv_unlock_num are both missing, only tv_title is reported.
   */
  @NonNull
  public static LayoutUnlockBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_gem_balance;
      TextView tvGemBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGemBalance == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_topup;
      TextView tvToTopup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToTopup == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      ShapeTextView tvUnlock = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_unlock_num;
      TextView tvUnlockNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockNum == null) {
        break missingId;
      }

      // The root itself must be a ShapeConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new LayoutUnlockBinding((ShapeConstraintLayout) rootView, tvGemBalance, tvTitle,
          tvToTopup, tvUnlock, tvUnlockNum);
    }
    // Turns the id of the failed lookup back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
