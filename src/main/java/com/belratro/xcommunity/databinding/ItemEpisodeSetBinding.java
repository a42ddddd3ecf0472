/*
 * Holds typed references to the views of the item_episode_set layout so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * checks that each required child exists, then returns a binding or throws, naming the first id it
 * could not find. conC and the private root field refer to the same ConstraintLayout, because bind
 * takes conC from the root itself.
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

public final class ItemEpisodeSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conC;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView tvSetNum;

  /**
   * Private, so an instance can only come from bind, after every view has been found.
   */
  private ItemEpisodeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conC, @NonNull ImageView imgStatus, @NonNull TextView tvSetNum) {
    this.rootView = rootView;
    this.conC = conC;
    this.imgStatus = imgStatus;
    this.tvSetNum = tvSetNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below still gives the root layout params built from
    // parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_episode_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeSetBinding bind(@NonNull View rootView) {
    // Casts the root itself, so a root that is not a ConstraintLayout throws ClassCastException
    // before any child lookup.
    ConstraintLayout conC = (ConstraintLayout) rootView;

    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed.
    missingId: {
      id = R.id.img_status;
      ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.tv_set_num;
      TextView tvSetNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetNum == null) {
        break missingId;
      }

      return new ItemEpisodeSetBinding((ConstraintLayout) rootView, conC, imgStatus, tvSetNum);
    }
    // Reached only through a break. For example, if img_status is found but tv_set_num is not, id
    // still holds R.id.tv_set_num and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
