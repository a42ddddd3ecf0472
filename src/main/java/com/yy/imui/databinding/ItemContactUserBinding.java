/*
 * Gives typed access to the six named views in the item_contact_user layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and call bind. bind looks up the
 * checkbox, avatar, avatar container and three text views in a fixed order. It stops at the first
 * one that is absent and throws with that view's resource name, so a successful call always yields
 * six non-null references.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

/**
 * Holds the root and its six child views for one inflated item_contact_user layout; every field is
 * final and set only by the private constructor.
 */
public final class ItemContactUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItemContactUserCheckbox;

  @NonNull
  public final ImageView ivItemContactUserAvatar;

  @NonNull
  public final FrameLayout layoutContactUserAvatarLayout;

  @NonNull
  public final TextView tvItemContactUserAdmin;

  @NonNull
  public final TextView tvItemContactUserName;

  @NonNull
  public final TextView tvItemContactUserValue;

  private ItemContactUserBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbItemContactUserCheckbox, @NonNull ImageView ivItemContactUserAvatar,
      @NonNull FrameLayout layoutContactUserAvatarLayout, @NonNull TextView tvItemContactUserAdmin,
      @NonNull TextView tvItemContactUserName, @NonNull TextView tvItemContactUserValue) {
    this.rootView = rootView;
    this.cbItemContactUserCheckbox = cbItemContactUserCheckbox;
    this.ivItemContactUserAvatar = ivItemContactUserAvatar;
    this.layoutContactUserAvatarLayout = layoutContactUserAvatarLayout;
    this.tvItemContactUserAdmin = tvItemContactUserAdmin;
    this.tvItemContactUserName = tvItemContactUserName;
    this.tvItemContactUserValue = tvItemContactUserValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below instead, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in declaration order and each overwrites id before searching. If both the
    // name and value text views were absent, id would hold tv_item_contact_user_name when the
    // break fires, and only that name would be reported.
    missingId: {
      id = R.id.cb_item_contact_user_checkbox;
      CheckBox cbItemContactUserCheckbox = rootView.findViewById(id);
      if (cbItemContactUserCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_item_contact_user_avatar;
      ImageView ivItemContactUserAvatar = rootView.findViewById(id);
      if (ivItemContactUserAvatar == null) {
        break missingId;
      }

      id = R.id.layout_contact_user_avatar_layout;
      FrameLayout layoutContactUserAvatarLayout = rootView.findViewById(id);
      if (layoutContactUserAvatarLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_contact_user_admin;
      TextView tvItemContactUserAdmin = rootView.findViewById(id);
      if (tvItemContactUserAdmin == null) {
        break missingId;
      }

      id = R.id.tv_item_contact_user_name;
      TextView tvItemContactUserName = rootView.findViewById(id);
      if (tvItemContactUserName == null) {
        break missingId;
      }

      id = R.id.tv_item_contact_user_value;
      TextView tvItemContactUserValue = rootView.findViewById(id);
      if (tvItemContactUserValue == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ItemContactUserBinding((LinearLayout) rootView, cbItemContactUserCheckbox,
          ivItemContactUserAvatar, layoutContactUserAvatarLayout, tvItemContactUserAdmin,
          tvItemContactUserName, tvItemContactUserValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
