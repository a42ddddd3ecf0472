/*
 * Holds direct references to the close image, the confirm button and three text views of the
 * dialog_topup layout, with the root exposed through getRoot. Because the constructor is private,
 * callers get an instance only from inflate or bind. inflate inflates the layout, optionally
 * attaches it, and then runs bind on the root. bind resolves the five ids one after another and
 * reports the first absent one by name in a NullPointerException.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

/**
 * 充值弹窗
 */
public final class DialogTopupBinding implements ViewBinding {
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

  private DialogTopupBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView imgClose,
      @NonNull ShapeTextView tvKnow, @NonNull TextView tvTopupDesc2,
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
  public static DialogTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a container
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs, while the
    // parent, if given, still supplies layout params. With attachToParent true and a null parent,
    // the addView below throws.
    View root = inflater.inflate(R.layout.dialog_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopupBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after an early break it holds the id that failed. For
    // example, if both tvTopupDesc2 and tvTopupDescTitle are absent, tvTopupDesc2 is reported
    // because it is checked first.
    int id;
    // On a missing view, id holds the id to report.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      ShapeTextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvTopupDesc2;
      TextView tvTopupDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupDesc2 == null) {
        break missingId;
      }

      id = R.id.tvTopupDesc3;
      TextView tvTopupDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupDesc3 == null) {
        break missingId;
      }

      id = R.id.tvTopupDescTitle;
      TextView tvTopupDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupDescTitle == null) {
        break missingId;
      }

      return new DialogTopupBinding((ShapeConstraintLayout) rootView, imgClose, tvKnow, tvTopupDesc2,
          tvTopupDesc3, tvTopupDescTitle);
    }
    // The message carries the resource name of the failing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
