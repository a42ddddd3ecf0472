/*
 * Binds cell_chat_base_avatar, whose root is itself the avatar ImageView. Both inflate and bind
 * therefore yield a binding in which getRoot and imageAvatar are the same view.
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

public final class CellChatBaseAvatarBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageAvatar;

  private CellChatBaseAvatarBinding(@NonNull ImageView rootView, @NonNull ImageView imageAvatar) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatBaseAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatBaseAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_chat_base_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a null view and ClassCastException if the view is not an
   * ImageView. No lookup by id is done, because the root is the only view.
   */
  @NonNull
  public static CellChatBaseAvatarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imageAvatar = (ImageView) rootView;

    return new CellChatBaseAvatarBinding((ImageView) rootView, imageAvatar);
  }
}
