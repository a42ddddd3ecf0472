/*
 * Gives typed access to the icon and label of the item_attach_item layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate that layout, optionally add it to a parent, and
 * then call bind. bind looks up the two children by id and throws with the name of the first one
 * missing.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ItemAttachItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemAttachIcon;

  @NonNull
  public final TextView tvItemAttachMenu;

  private ItemAttachItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemAttachIcon, @NonNull TextView tvItemAttachMenu) {
    this.rootView = rootView;
    this.ivItemAttachIcon = ivItemAttachIcon;
    this.tvItemAttachMenu = tvItemAttachMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Attaching is left to the explicit addView, so bind
    // always receives the item's own root.
    View root = inflater.inflate(R.layout.item_attach_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachItemBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be named.
    int id;
    missingId: {
      id = R.id.iv_item_attach_icon;
      ImageView ivItemAttachIcon = rootView.findViewById(id);
      // A null here means the layout has no view with iv_item_attach_icon, and the label lookup is
      // never tried.
      if (ivItemAttachIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_attach_menu;
      TextView tvItemAttachMenu = rootView.findViewById(id);
      if (tvItemAttachMenu == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type fails with ClassCastException
      // rather than with the missing-view exception.
      return new ItemAttachItemBinding((LinearLayout) rootView, ivItemAttachIcon, tvItemAttachMenu);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
