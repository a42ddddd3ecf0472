/*
 * Binds the item_detail_avg_head layout, rooted at a ShapeConstraintLayout, to five typed child
 * references: a FrameLayout, three ImageViews and a RecyclerView. inflate builds the tree and
 * passes it to bind, which searches the children by ID in a fixed order and builds the holder only
 * when all five are present.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ItemDetailAvgHeadBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Only the container is bound; whatever it holds is managed by callers.
   */
  @NonNull
  public final FrameLayout fraContent;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final ImageView imgPause;

  @NonNull
  public final ImageView imgTrumpet;

  /**
   * This class sets no adapter or layout manager; callers configure the list.
   */
  @NonNull
  public final RecyclerView recylerContent;

  private ItemDetailAvgHeadBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull FrameLayout fraContent, @NonNull ImageView imgContent, @NonNull ImageView imgPause,
      @NonNull ImageView imgTrumpet, @NonNull RecyclerView recylerContent) {
    this.rootView = rootView;
    this.fraContent = fraContent;
    this.imgContent = imgContent;
    this.imgPause = imgPause;
    this.imgTrumpet = imgTrumpet;
    this.recylerContent = recylerContent;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailAvgHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailAvgHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand and only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_avg_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailAvgHeadBinding bind(@NonNull View rootView) {
    // The first missing required child view is reported by its resource name.
    int id;
    // id tracks the lookup in progress, so a break reports that view. Example: with img_pause
    // absent, fra_content and img_content are found, id becomes R.id.img_pause, and img_trumpet
    // and recyler_content are never searched.
    missingId: {
      id = R.id.fra_content;
      FrameLayout fraContent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fra_content);
      if (fraContent == null) {
        break missingId;
      }

      id = R.id.img_content;
      ImageView imgContent = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_content);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.img_pause;
      ImageView imgPause = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pause);
      if (imgPause == null) {
        break missingId;
      }

      id = R.id.img_trumpet;
      ImageView imgTrumpet = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_trumpet);
      if (imgTrumpet == null) {
        break missingId;
      }

      id = R.id.recyler_content;
      RecyclerView recylerContent = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyler_content);
      if (recylerContent == null) {
        break missingId;
      }

      // Reached only after all five lookups; the root must be a ShapeConstraintLayout for this
      // cast.
      return new ItemDetailAvgHeadBinding((ShapeConstraintLayout) rootView, fraContent, imgContent,
          imgPause, imgTrumpet, recylerContent);
    }
    // getResourceName gives the readable name of the first missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
