/*
 * Binds the item_operation_top_item layout, which holds two RoundImageView covers, an ImageView
 * and two ShapeView shapes under a ConstraintLayout root. inflate creates the tree, and bind finds
 * the five children in order, failing on the first absent one. The instance keeps final references
 * to that tree and returns its root through getRoot.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ItemOperationTopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgCoverN;

  @NonNull
  public final RoundImageView imgCoverS;

  @NonNull
  public final ImageView imgSel;

  @NonNull
  public final ShapeView vN;

  @NonNull
  public final ShapeView vS;

  /**
   * Private, so instances come only from bind, which confirms every argument is non-null before
   * this runs.
   */
  private ItemOperationTopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imgCoverN, @NonNull RoundImageView imgCoverS,
      @NonNull ImageView imgSel, @NonNull ShapeView vN, @NonNull ShapeView vS) {
    this.rootView = rootView;
    this.imgCoverN = imgCoverN;
    this.imgCoverS = imgCoverS;
    this.imgSel = imgSel;
    this.vN = vN;
    this.vS = vS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_operation_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationTopItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go imgCoverN, imgCoverS, imgSel, v_n, v_s, with id updated before each, so a break
    // leaves id on the first missing view.
    missingId: {
      id = R.id.imgCoverN;
      RoundImageView imgCoverN = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverN == null) {
        break missingId;
      }

      id = R.id.imgCoverS;
      RoundImageView imgCoverS = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverS == null) {
        break missingId;
      }

      id = R.id.imgSel;
      ImageView imgSel = ViewBindings.findChildViewById(rootView, id);
      if (imgSel == null) {
        break missingId;
      }

      id = R.id.v_n;
      ShapeView vN = ViewBindings.findChildViewById(rootView, id);
      if (vN == null) {
        break missingId;
      }

      id = R.id.v_s;
      ShapeView vS = ViewBindings.findChildViewById(rootView, id);
      if (vS == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails here with
      // ClassCastException after all five children were found.
      return new ItemOperationTopItemBinding((ConstraintLayout) rootView, imgCoverN, imgCoverS,
          imgSel, vN, vS);
    }
    // Example: if v_n is absent, the three image lookups pass, id equals R.id.v_n, and v_s is
    // never searched; the message names v_n.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
