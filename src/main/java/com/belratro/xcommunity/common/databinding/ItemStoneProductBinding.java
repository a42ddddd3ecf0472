/*
 * Gives typed access to the eight required child views of the item_stone_product layout. The
 * inflate overloads inflate that layout without attaching it, optionally add it to a parent, and
 * then pass the root to bind. bind resolves each child by ID in a fixed order. It either returns a
 * fully populated instance or throws naming the first view it could not find, so no instance ever
 * has a missing field.
 */
package com.belratro.xcommunity.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.common.R;

public final class ItemStoneProductBinding implements ViewBinding {
  /**
   * bind casts the root passed to it to ConstraintLayout, so binding a view tree whose root has
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conC;

  @NonNull
  public final LinearLayout linFirstCharge;

  @NonNull
  public final TextView tvExchangeGoldNum;

  @NonNull
  public final TextView tvExchangeGoldTitle;

  @NonNull
  public final TextView tvFirstCharge;

  @NonNull
  public final TextView tvGemNum;

  @NonNull
  public final TextView tvGiftGemNum;

  @NonNull
  public final ShapeTextView tvPrice;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument it
   * receives has already been checked for null.
   */
  private ItemStoneProductBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout conC,
      @NonNull LinearLayout linFirstCharge, @NonNull TextView tvExchangeGoldNum,
      @NonNull TextView tvExchangeGoldTitle, @NonNull TextView tvFirstCharge,
      @NonNull TextView tvGemNum, @NonNull TextView tvGiftGemNum, @NonNull ShapeTextView tvPrice) {
    this.rootView = rootView;
    this.conC = conC;
    this.linFirstCharge = linFirstCharge;
    this.tvExchangeGoldNum = tvExchangeGoldNum;
    this.tvExchangeGoldTitle = tvExchangeGoldTitle;
    this.tvFirstCharge = tvFirstCharge;
    this.tvGemNum = tvGemNum;
    this.tvGiftGemNum = tvGiftGemNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoneProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoneProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, addView does the
    // attaching, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_stone_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoneProductBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports that view.
    int id;
    // Example: if con_c is found but lin_first_charge is absent, id still holds lin_first_charge
    // when the break happens. The exception names that view, and the six lookups after it are
    // skipped.
    missingId: {
      id = R.id.con_c;
      ConstraintLayout conC = ViewBindings.findChildViewById(rootView, id);
      if (conC == null) {
        break missingId;
      }

      id = R.id.lin_first_charge;
      LinearLayout linFirstCharge = ViewBindings.findChildViewById(rootView, id);
      if (linFirstCharge == null) {
        break missingId;
      }

      id = R.id.tv_exchange_gold_num;
      TextView tvExchangeGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeGoldNum == null) {
        break missingId;
      }

      id = R.id.tv_exchange_gold_title;
      TextView tvExchangeGoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeGoldTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_charge;
      TextView tvFirstCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCharge == null) {
        break missingId;
      }

      id = R.id.tv_gem_num;
      TextView tvGemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGemNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_gem_num;
      TextView tvGiftGemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftGemNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      ShapeTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemStoneProductBinding((ConstraintLayout) rootView, conC, linFirstCharge,
          tvExchangeGoldNum, tvExchangeGoldTitle, tvFirstCharge, tvGemNum, tvGiftGemNum, tvPrice);
    }
    // getResourceName turns the integer ID into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
