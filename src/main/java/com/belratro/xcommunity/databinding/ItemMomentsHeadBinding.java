/*
 * Binds the item_moments_head layout. inflate builds the view tree, and bind resolves the
 * empty-state text, the title text and a ShapeView by id, in that order, before handing them to
 * the private constructor. The returned instance keeps final references to that single tree.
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
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.velmerio.avg.R;

public final class ItemMomentsHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeView vT;

  private ItemMomentsHeadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle, @NonNull ShapeView vT) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.vT = vT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so parent only lends layout params. When
    // the flag is true, parent must be non-null to receive the view through addView.
    View root = inflater.inflate(R.layout.item_moments_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentsHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the missing view.
    missingId: {
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_t;
      ShapeView vT = ViewBindings.findChildViewById(rootView, id);
      if (vT == null) {
        break missingId;
      }

      return new ItemMomentsHeadBinding((ConstraintLayout) rootView, tvEmpty, tvTitle, vT);
    }
    // Example: if v_t is absent but both text views exist, id equals R.id.v_t and the
    // NullPointerException names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
