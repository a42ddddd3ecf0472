/*
 * Binds the item_if_role layout, a ConstraintLayout root holding a FrameLayout fraCover, a
 * RoundImageView imgCover and a name TextView. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, and pass it to bind. bind looks the three children up by
 * ID in order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing ID.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ItemIfRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fraCover;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final TextView tvName;

  private ItemIfRoleBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fraCover,
      @NonNull RoundImageView imgCover, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.fraCover = fraCover;
    this.imgCover = imgCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIfRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIfRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the item root itself, which is what bind
    // expects. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_if_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIfRoleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.fra_cover;
      FrameLayout fraCover = ViewBindings.findChildViewById(rootView, id);
      if (fraCover == null) {
        break missingId;
      }

      id = R.id.img_cover;
      // The search for imgCover starts from rootView, not from fraCover, so it succeeds whether
      // imgCover sits inside fraCover or elsewhere under the root.
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or a ClassCastException is thrown after all
      // three lookups succeeded.
      return new ItemIfRoleBinding((ConstraintLayout) rootView, fraCover, imgCover, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
