/*
 * Inflates a layout rooted in a ShapeConstraintLayout and exposes its top image, two plain text
 * views and two ShapeTextView children. inflate(inflater) delegates with no parent and no attach.
 * The three-argument form inflates, optionally attaches, and hands the root to bind. bind resolves
 * all five children before the private constructor runs, so every public field is non-null once an
 * instance is returned.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.velmerio.avg.R;

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final TextView tvLoginoutTitle;

  @NonNull
  public final ShapeTextView tvSure;

  private DialogUpgradeBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView imgTop,
      @NonNull TextView tv1, @NonNull ShapeTextView tvCancel, @NonNull TextView tvLoginoutTitle,
      @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.imgTop = imgTop;
    this.tv1 = tv1;
    this.tvCancel = tvCancel;
    this.tvLoginoutTitle = tvLoginoutTitle;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent fails at addView. When it is false, the root is
    // returned detached and the caller must add it.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order img_top, tv1, tv_cancel, tv_loginout_title, tv_sure decides which id the
   * exception reports when several are absent: the first one in that order wins.
   */
  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_loginout_title;
      TextView tvLoginoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ShapeConstraintLayout; any other root type makes
      // this line throw ClassCastException instead of the missing-view exception.
      return new DialogUpgradeBinding((ShapeConstraintLayout) rootView, imgTop, tv1, tvCancel,
          tvLoginoutTitle, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
