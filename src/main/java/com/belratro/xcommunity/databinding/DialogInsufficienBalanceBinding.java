/*
 * Turns the dialog_insufficien_balance layout into an object with four required children under a
 * ConstraintLayout root. inflate builds the view tree and hands it to bind. bind looks up each
 * child and builds an instance only when all four exist, so every field is non-null. Otherwise it
 * throws, naming the first missing id.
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
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.velmerio.avg.R;

public final class DialogInsufficienBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * This field and tvSure are typed ShapeTextView, so the views with ids tv_cancel and tv_sure
   * must be that type or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final TextView tvInsufficientAlance;

  @NonNull
  public final ShapeTextView tvSure;

  private DialogInsufficienBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ShapeTextView tvCancel,
      @NonNull TextView tvInsufficientAlance, @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvCancel = tvCancel;
    this.tvInsufficientAlance = tvInsufficientAlance;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsufficienBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsufficienBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the root by hand below. This way the returned binding wraps the layout
    // root, while parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_insufficien_balance, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsufficienBalanceBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_insufficient_alance;
      TextView tvInsufficientAlance = ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficientAlance == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout or a subclass.
      return new DialogInsufficienBalanceBinding((ConstraintLayout) rootView, imgClose, tvCancel,
          tvInsufficientAlance, tvSure);
    }
    // id keeps the last value assigned before the break. If tv_cancel is the only missing view,
    // the message names tv_cancel even though img_close was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
