/*
 * Binds the three text views of the item_gem_billing layout, tv_bill, tv_time and tv_title, to
 * typed fields. The inflate overloads produce the view tree and call bind. bind finds each view by
 * id and builds the object only when all three exist, throwing NullPointerException with the
 * missing id otherwise.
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
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ItemGemBillingBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView tvBill;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind, which null-checks every view first, is the only way to get an instance.
   */
  private ItemGemBillingBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView tvBill, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBill = tvBill;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGemBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent only when attachToParent is true;
   * that case needs a non-null parent.
   */
  @NonNull
  public static ItemGemBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gem_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for tv_bill, then tv_time, then tv_title; if several are missing, only the earliest
   * in this order is reported.
   */
  @NonNull
  public static ItemGemBillingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A null result breaks out of this block past the constructor call, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.tv_bill;
      TextView tvBill = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_bill);
      if (tvBill == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to ShapeConstraintLayout throws ClassCastException if the root is of
      // another class.
      return new ItemGemBillingBinding((ShapeConstraintLayout) rootView, tvBill, tvTime, tvTitle);
    }
    // getResourceName maps the int id to its readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
