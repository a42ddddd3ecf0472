/*
 * Binds cell_chat_base_fire, whose only view is an ImageView root. bind stores that view both as
 * the root and as imageFire, and inflate goes through bind.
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

public final class CellChatBaseFireBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageFire;

  private CellChatBaseFireBinding(@NonNull ImageView rootView, @NonNull ImageView imageFire) {
    this.rootView = rootView;
    this.imageFire = imageFire;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatBaseFireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatBaseFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_chat_base_fire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects null with a NullPointerException named rootView. A root that is not an ImageView
   * throws ClassCastException on the cast, since the root itself is the fire image.
   */
  @NonNull
  public static CellChatBaseFireBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imageFire = (ImageView) rootView;

    return new CellChatBaseFireBinding((ImageView) rootView, imageFire);
  }
}
