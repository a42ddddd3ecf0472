/*
 * Binds the four required children of the item_gold_product layout to typed fields on a
 * ConstraintLayout root. Inflating goes through the two inflate overloads into bind, which also
 * accepts a root inflated elsewhere. bind finds con_c, con_price, tv_gold_num and tv_price by id
 * in that order and builds the object only when all four exist, so every field is non-null.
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

import androidx.viewbinding.ViewBindings;

public final class ItemGoldProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ConstraintLayout nested under the root.
   */
  @NonNull
  public final ConstraintLayout conC;

  /**
   * Typed as ShapeConstraintLayout, unlike conC and the root, so bind's cast needs that exact
   * class under con_price.
   */
  @NonNull
  public final ShapeConstraintLayout conPrice;

  @NonNull
  public final TextView tvGoldNum;

  @NonNull
  public final TextView tvPrice;

  private ItemGoldProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conC, @NonNull ShapeConstraintLayout conPrice,
      @NonNull TextView tvGoldNum, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.conC = conC;
    this.conPrice = conPrice;
    this.tvGoldNum = tvGoldNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without layout params built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoldProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gold_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first child missing in lookup order; if con_price and
   * tv_price are both missing, con_price is named.
   */
  @NonNull
  public static ItemGoldProductBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Breaking out on a null lookup skips the return below, so the throw runs only when a required
    // view is absent.
    missingId: {
      id = R.id.con_c;
      ConstraintLayout conC = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.con_c);
      if (conC == null) {
        break missingId;
      }

      id = R.id.con_price;
      ShapeConstraintLayout conPrice = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.con_price);
      if (conPrice == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      TextView tvGoldNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_gold_num);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other class throws
      // ClassCastException.
      return new ItemGoldProductBinding((ConstraintLayout) rootView, conC, conPrice, tvGoldNum,
          tvPrice);
    }
    // Converts the int id of the absent view into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
