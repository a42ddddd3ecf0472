/*
 * Inflates a layout rooted in a ShapeConstraintLayout and exposes its close image, cover image,
 * RecyclerView, title text and update-info text as final fields. Both inflate overloads end in
 * bind, which looks up every child by id in a fixed order. Only after every lookup succeeds does
 * bind call the private constructor, so an instance never exists with a missing view. The object
 * keeps no other state; callers read the public fields and getRoot after construction.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.velmerio.avg.R;

public final class DialogTableContentsBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateInfo;

  private DialogTableContentsBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgCover, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateInfo) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgCover = imgCover;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvUpdateInfo = tvUpdateInfo;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTableContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTableContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed while attach stays false, so the inflater can derive layout params from it
    // without adding the view; attaching is then done by hand below.
    View root = inflater.inflate(2131427512, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child not found under rootView. Throws
   * ClassCastException at construction if rootView is not a ShapeConstraintLayout.
   */
  @NonNull
  public static DialogTableContentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      return new DialogTableContentsBinding((ShapeConstraintLayout) rootView, imgClose, imgCover,
          recyclerView, tvTitle, tvUpdateInfo);
    }
    // id still holds the lookup that failed. For example, if imgCover is absent, the break after
    // the second lookup leaves id equal to R.id.img_cover, so that resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
