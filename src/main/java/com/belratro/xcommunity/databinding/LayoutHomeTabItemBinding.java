/*
 * Binds layout_home_tab_item, giving callers the ImageView img_sel and the TextView tv_item from a
 * ConstraintLayout root. Either inflate overload builds the tree and calls bind, or a caller binds
 * an existing root directly. bind resolves img_sel, then tv_item, and throws on the first id
 * absent. Its lookups and root cast match LayoutCommonTabItemBinding exactly, so only the layout
 * each inflate loads tells the two apart.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmerio.avg.R;

public final class LayoutHomeTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSel;

  @NonNull
  public final TextView tvItem;

  private LayoutHomeTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSel,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.imgSel = imgSel;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is left detached and its layout_ attributes are not
    // resolved yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below is reached only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_home_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTabItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id always holds the last id tried, so breaking out leaves exactly the failing id for the
    // message.
    missingId: {
      id = R.id.img_sel;
      ImageView imgSel = ViewBindings.findChildViewById(rootView, id);
      if (imgSel == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // children were found.
      return new LayoutHomeTabItemBinding((ConstraintLayout) rootView, imgSel, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
