/*
 * Gives typed access to the one ImageView, item_local_img, in the item_localimg_firsht layout,
 * whose root is a RelativeLayout. Both inflate overloads build the view tree and call bind. bind
 * finds the image by id and wraps it with the root, or throws with the image's resource name if
 * the layout lacks it.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ItemLocalimgFirshtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemLocalImg;

  private ItemLocalimgFirshtBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemLocalImg) {
    this.rootView = rootView;
    this.itemLocalImg = itemLocalImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalimgFirshtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalimgFirshtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent adds the root afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_localimg_firsht, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalimgFirshtBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_local_img;
      ImageView itemLocalImg = rootView.findViewById(id);
      if (itemLocalImg == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemLocalimgFirshtBinding((RelativeLayout) rootView, itemLocalImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
