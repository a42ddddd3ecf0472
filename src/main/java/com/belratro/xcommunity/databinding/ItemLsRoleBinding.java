/*
 * Binds the three required children of the item_ls_role layout, an image and two text views, to
 * typed fields on a ConstraintLayout root. The inflate overloads inflate the layout and pass the
 * root to bind. bind finds each child by id and builds the object only when all three are present,
 * so no field is ever null.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ItemLsRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ItemLsRoleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCover,
      @NonNull TextView tvName, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvName = tvName;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLsRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root; addView does it when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static ItemLsRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ls_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up img_cover, tv_name, then tv_role; the first one not found stops the search and is
   * named in a NullPointerException.
   */
  @NonNull
  public static ItemLsRoleBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Leaving this block early skips the constructor, so reaching the throw always means one
    // lookup returned null.
    missingId: {
      id = R.id.img_cover;
      // Cast to plain ImageView, so any ImageView subclass under img_cover is accepted.
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_cover);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_role);
      if (tvRole == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemLsRoleBinding((ConstraintLayout) rootView, imgCover, tvName, tvRole);
    }
    // The int id is turned into its readable package:type/entry name before being added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
