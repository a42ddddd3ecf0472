/*
 * Binds the item_operation_mid_item layout: a ConstraintLayout holding a cover image, a
 * FrameLayout, two LinearLayout rows, several text views and a ShapeTextView. inflate builds the
 * tree, and bind resolves eleven required children in a fixed order, then passes them with the
 * cast root to the private constructor. If any one is missing, no instance is created and a
 * NullPointerException naming the first absent id is thrown. The fields are final and public, so
 * callers read them directly after binding.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.velmerio.avg.R;

public final class ItemOperationMidItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conBottom;

  @NonNull
  public final ImageView imgCover;

  /**
   * Typed as FrameLayout; the cover image itself is imgCover, which is found by its own id.
   */
  @NonNull
  public final FrameLayout imgF;

  @NonNull
  public final LinearLayout linHot;

  @NonNull
  public final LinearLayout linTags;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDesc;

  /**
   * The field spelling matches its id R.id.tv_detial in bind; renaming either one means changing
   * the other.
   */
  @NonNull
  public final TextView tvDetial;

  @NonNull
  public final TextView tvHot;

  /**
   * A ShapeTextView rather than a plain TextView. The view found for tv_startRead must be of this
   * type, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvStartRead;

  @NonNull
  public final TextView tvTitle;

  private ItemOperationMidItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conBottom, @NonNull ImageView imgCover,
      @NonNull FrameLayout imgF, @NonNull LinearLayout linHot, @NonNull LinearLayout linTags,
      @NonNull TextView tvCollect, @NonNull TextView tvDesc, @NonNull TextView tvDetial,
      @NonNull TextView tvHot, @NonNull ShapeTextView tvStartRead, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.conBottom = conBottom;
    this.imgCover = imgCover;
    this.imgF = imgF;
    this.linHot = linHot;
    this.linTags = linTags;
    this.tvCollect = tvCollect;
    this.tvDesc = tvDesc;
    this.tvDetial = tvDetial;
    this.tvHot = tvHot;
    this.tvStartRead = tvStartRead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationMidItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationMidItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent needs a non-null parent, because the view
    // is added with addView afterwards.
    View root = inflater.inflate(R.layout.item_operation_mid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationMidItemBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run from conBottom to tv_title. id always holds the one being checked, so
    // the first null decides which id is reported.
    missingId: {
      id = R.id.conBottom;
      ConstraintLayout conBottom = ViewBindings.findChildViewById(rootView, id);
      if (conBottom == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgF;
      FrameLayout imgF = ViewBindings.findChildViewById(rootView, id);
      if (imgF == null) {
        break missingId;
      }

      id = R.id.lin_hot;
      LinearLayout linHot = ViewBindings.findChildViewById(rootView, id);
      if (linHot == null) {
        break missingId;
      }

      id = R.id.lin_tags;
      LinearLayout linTags = ViewBindings.findChildViewById(rootView, id);
      if (linTags == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_detial;
      TextView tvDetial = ViewBindings.findChildViewById(rootView, id);
      if (tvDetial == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_startRead;
      ShapeTextView tvStartRead = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRead == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemOperationMidItemBinding((ConstraintLayout) rootView, conBottom, imgCover, imgF,
          linHot, linTags, tvCollect, tvDesc, tvDetial, tvHot, tvStartRead, tvTitle);
    }
    // Example: if lin_tags is missing, conBottom, imgCover, imgF and lin_hot pass, the linTags
    // check breaks out, and the message names lin_tags. Later views such as tv_hot are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
