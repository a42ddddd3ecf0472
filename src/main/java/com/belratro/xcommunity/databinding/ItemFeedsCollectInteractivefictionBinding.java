/*
 * Binds the item_feeds_collect_interactivefiction layout, whose root is a ShapeConstraintLayout,
 * to a cover image, a ShapeTextView tvNew, and two text fields for update info and title. The
 * inflate overloads inflate detached, optionally add the root to the parent, and always delegate
 * to bind. bind resolves the four children in a fixed order and constructs the binding only when
 * each lookup returns a view. The first lookup that fails ends the search, and its resource name
 * goes into the thrown NullPointerException.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ItemFeedsCollectInteractivefictionBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ShapeTextView tvNew;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final TextView tvWorkTitle;

  private ItemFeedsCollectInteractivefictionBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RoundImageView imgCover, @NonNull ShapeTextView tvNew,
      @NonNull TextView tvUpdateInfo, @NonNull TextView tvWorkTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvNew = tvNew;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvWorkTitle = tvWorkTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsCollectInteractivefictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsCollectInteractivefictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that a null parent with attachToParent false works. That
    // is the path the single-argument inflate takes.
    View root = inflater.inflate(R.layout.item_feeds_collect_interactivefiction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsCollectInteractivefictionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Lookups run in the order cover, tvNew, update info, title. If tv_new and tv_work_title
      // were both missing, only tv_new would be reported, because the block is left at the first
      // null and the later IDs are never tried.
      id = R.id.img_cover;
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_new;
      ShapeTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_work_title;
      TextView tvWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      // A root that is not a ShapeConstraintLayout throws ClassCastException here, after all four
      // lookups have succeeded.
      return new ItemFeedsCollectInteractivefictionBinding((ShapeConstraintLayout) rootView,
          imgCover, tvNew, tvUpdateInfo, tvWorkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
