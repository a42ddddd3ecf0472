/*
 * View binding for a top-up description dialog rooted at a ShapeConstraintLayout. It binds a close
 * image, a ShapeTextView acknowledge button, and three description text views. inflate builds the
 * view tree and passes its root to bind. bind looks up the five children by id and constructs the
 * binding only when all are found; otherwise it throws naming the first missing id. The private
 * constructor only stores the located views, so every field is non-null.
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

public final class DialogTopupDescBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ShapeTextView tvKnow;

  @NonNull
  public final TextView tvTopupDesc2;

  @NonNull
  public final TextView tvTopupDesc3;

  @NonNull
  public final TextView tvTopupDescTitle;

  private DialogTopupDescBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ShapeTextView tvKnow, @NonNull TextView tvTopupDesc2,
      @NonNull TextView tvTopupDesc3, @NonNull TextView tvTopupDescTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvKnow = tvKnow;
    this.tvTopupDesc2 = tvTopupDesc2;
    this.tvTopupDesc3 = tvTopupDesc3;
    this.tvTopupDescTitle = tvTopupDescTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopupDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopupDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is a separate, optional step that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_topup_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopupDescBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming it, and later lookups are skipped. For
    // example, a layout without tv_topup_desc3 reports that id, and tv_topup_desc_title is never
    // searched.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_know;
      ShapeTextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_topup_desc2;
      TextView tvTopupDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_topup_desc3;
      TextView tvTopupDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_topup_desc_title;
      TextView tvTopupDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupDescTitle == null) {
        break missingId;
      }

      // A root that is not a ShapeConstraintLayout makes this cast throw ClassCastException.
      return new DialogTopupDescBinding((ShapeConstraintLayout) rootView, imgClose, tvKnow,
          tvTopupDesc2, tvTopupDesc3, tvTopupDescTitle);
    }
    // The numeric id is resolved to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
