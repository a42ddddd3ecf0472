/*
 * Gives typed access to the four required child views of the item_gold_product layout. Both
 * inflate overloads inflate the layout and hand its root to bind. bind looks up every child by ID
 * and builds an instance only if all of them are found. Each instance holds final references, so
 * it stays tied to the one view tree it was built from.
 */
package com.belratro.xcommunity.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.belratro.xcommunity.common.R;

public final class ItemGoldProductBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it is passed to ConstraintLayout, so a root of
   * another type throws ClassCastException even after every child has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conC;

  @NonNull
  public final ShapeConstraintLayout conPrice;

  @NonNull
  public final TextView tvGoldNum;

  @NonNull
  public final TextView tvPrice;

  private ItemGoldProductBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout conC,
      @NonNull ShapeConstraintLayout conPrice, @NonNull TextView tvGoldNum,
      @NonNull TextView tvPrice) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoldProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params. Attaching is done by
    // the explicit addView below, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_gold_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoldProductBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports that view.
    int id;
    // Lookups run in field order. The first missing view jumps to the throw below, and the views
    // after it are never searched.
    missingId: {
      id = R.id.con_c;
      ConstraintLayout conC = ViewBindings.findChildViewById(rootView, id);
      if (conC == null) {
        break missingId;
      }

      id = R.id.con_price;
      ShapeConstraintLayout conPrice = ViewBindings.findChildViewById(rootView, id);
      if (conPrice == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      TextView tvGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemGoldProductBinding((ConstraintLayout) rootView, conC, conPrice, tvGoldNum,
          tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
