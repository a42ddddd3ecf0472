/*
 * Wraps the cell_chat_base_select layout, whose root is itself an ImageView, so rootView and
 * imageSelect hold the same object. inflate builds the view detached and optionally attaches it,
 * and bind checks and casts the view it is given.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class CellChatBaseSelectBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageSelect;

  private CellChatBaseSelectBinding(@NonNull ImageView rootView, @NonNull ImageView imageSelect) {
    this.rootView = rootView;
    this.imageSelect = imageSelect;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatBaseSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatBaseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that fit it, while false keeps the
    // view detached. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.cell_chat_base_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatBaseSelectBinding bind(@NonNull View rootView) {
    // Throws with the parameter name instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here, because no child lookup is
    // made.
    ImageView imageSelect = (ImageView) rootView;

    return new CellChatBaseSelectBinding((ImageView) rootView, imageSelect);
  }
}
