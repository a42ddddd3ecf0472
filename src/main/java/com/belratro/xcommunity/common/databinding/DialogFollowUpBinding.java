/*
 * View binding for a follow-up dialog rooted at a ShapeConstraintLayout. It binds a close image, a
 * RoundImageView cover, description and title text, and two ShapeTextView buttons. inflate
 * inflates the layout and passes the root to bind. bind finds each child by id and returns a
 * binding only when all six are present; otherwise it throws naming the first missing id. Fields
 * are final and set once, so the binding always reflects the tree it was built from.
 */
package com.belratro.xcommunity.common.databinding;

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
import com.belratro.xcommunity.common.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class DialogFollowUpBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapeTextView tvFalse;

  @NonNull
  public final ShapeTextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogFollowUpBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull RoundImageView imgCover, @NonNull TextView tvDesc,
      @NonNull ShapeTextView tvFalse, @NonNull ShapeTextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgCover = imgCover;
    this.tvDesc = tvDesc;
    this.tvFalse = tvFalse;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still applying the parent's layout
    // parameters. A true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.dialog_follow_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowUpBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id still set to the failed lookup. For example, a layout lacking
    // tv_false reports tv_false, while tv_sure and tv_title are left unchecked.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_cover;
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_false;
      ShapeTextView tvFalse = ViewBindings.findChildViewById(rootView, id);
      if (tvFalse == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ShapeConstraintLayout for this cast to succeed.
      return new DialogFollowUpBinding((ShapeConstraintLayout) rootView, imgClose, imgCover, tvDesc,
          tvFalse, tvSure, tvTitle);
    }
    // Resources resolve the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
