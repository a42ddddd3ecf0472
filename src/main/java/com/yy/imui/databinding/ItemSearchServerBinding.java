/*
 * Binds the search-server row, a FrameLayout whose only looked-up child is an arrow ImageView.
 * inflate creates the view from the layout and hands it to bind. bind finds the arrow by id and
 * throws a NullPointerException carrying the resource name if the arrow is absent.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ItemSearchServerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTextitemcellArrow;

  private ItemSearchServerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTextitemcellArrow) {
    this.rootView = rootView;
    this.ivTextitemcellArrow = ivTextitemcellArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.item_search_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchServerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_textitemcell_arrow;
      ImageView ivTextitemcellArrow = rootView.findViewById(id);
      if (ivTextitemcellArrow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemSearchServerBinding((FrameLayout) rootView, ivTextitemcellArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
