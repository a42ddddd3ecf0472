/*
 * Binds the item_complaint_reaons layout, a ConstraintLayout root holding a single TextView
 * exposed as tvReaons. Both inflate overloads inflate the layout detached and then pass the root
 * to bind. bind looks up the one required child and throws a NullPointerException naming its ID
 * when it is absent.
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

import com.velmerio.avg.R;

public final class ItemComplaintReaonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReaons;

  private ItemComplaintReaonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvReaons) {
    this.rootView = rootView;
    this.tvReaons = tvReaons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComplaintReaonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComplaintReaonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the inflated layout root, and parent only contributes
    // layout parameters. addView below attaches it only when requested, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_complaint_reaons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComplaintReaonsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_reaons;
      TextView tvReaons = ViewBindings.findChildViewById(rootView, id);
      if (tvReaons == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed, or a
      // ClassCastException is thrown.
      return new ItemComplaintReaonsBinding((ConstraintLayout) rootView, tvReaons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
