/*
 * Wraps the item_avatar_cell layout: a RelativeLayout root holding an icon, an admin label and a
 * name label. inflate reads the layout and hands its root to bind, and bind may also be called
 * directly on a view that is already inflated. Lookups run in the order icon, admin, name, and the
 * first absent one ends binding with an exception that names it.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ItemAvatarCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemAvatarIcon;

  /**
   * Required like every other field: bind fails when the layout has no view with
   * tv_item_avatar_admin.
   */
  @NonNull
  public final TextView tvItemAvatarAdmin;

  @NonNull
  public final TextView tvItemAvatarName;

  private ItemAvatarCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemAvatarIcon, @NonNull TextView tvItemAvatarAdmin,
      @NonNull TextView tvItemAvatarName) {
    this.rootView = rootView;
    this.ivItemAvatarIcon = ivItemAvatarIcon;
    this.tvItemAvatarAdmin = tvItemAvatarAdmin;
    this.tvItemAvatarName = tvItemAvatarName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_avatar_cell, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent for this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarCellBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be named.
    int id;
    missingId: {
      id = R.id.iv_item_avatar_icon;
      ImageView ivItemAvatarIcon = rootView.findViewById(id);
      if (ivItemAvatarIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_avatar_admin;
      TextView tvItemAvatarAdmin = rootView.findViewById(id);
      if (tvItemAvatarAdmin == null) {
        break missingId;
      }

      id = R.id.tv_item_avatar_name;
      TextView tvItemAvatarName = rootView.findViewById(id);
      if (tvItemAvatarName == null) {
        break missingId;
      }

      // Only the root is cast explicitly. A root that is not a RelativeLayout throws
      // ClassCastException here, after all three lookups have passed.
      return new ItemAvatarCellBinding((RelativeLayout) rootView, ivItemAvatarIcon,
          tvItemAvatarAdmin, tvItemAvatarName);
    }
    // For example, if only tv_item_avatar_name is absent, id still holds that id when control
    // arrives here. The message names tv_item_avatar_name even though the icon and the admin label
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
