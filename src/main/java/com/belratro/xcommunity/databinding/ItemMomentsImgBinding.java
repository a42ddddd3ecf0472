/*
 * Binds the item_moments_img layout, whose only required child is a RoundImageView under a
 * ConstraintLayout root. inflate creates the tree, and bind looks up the image and wraps it
 * together with the root.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ItemMomentsImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgContent;

  private ItemMomentsImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imgContent) {
    this.rootView = rootView;
    this.imgContent = imgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentsImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_moments_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentsImgBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a missing imgContent is the only way to reach the throw below, so the
    // error always names that id.
    missingId: {
      id = R.id.imgContent;
      RoundImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ItemMomentsImgBinding((ConstraintLayout) rootView, imgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
