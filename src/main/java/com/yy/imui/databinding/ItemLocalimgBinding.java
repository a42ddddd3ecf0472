/*
 * Wraps the root RelativeLayout of the item_localimg layout. It exposes no child views, so bind
 * only checks and casts the root. The inflate overloads build the tree and delegate to bind.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ItemLocalimgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemLocalimgBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_localimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalimgBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null argument at run time, and casting null succeeds
    // in Java. This check makes a null root fail here, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLocalimgBinding((RelativeLayout) rootView);
  }
}
