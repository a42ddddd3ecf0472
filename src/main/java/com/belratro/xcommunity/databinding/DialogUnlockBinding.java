/*
 * Binds the dialog_unlock layout: a top-up container, two images, two text views, a TopUpStoneView
 * and an included layout that is itself wrapped in a LayoutUnlockBinding. inflate inflates the
 * layout without attaching it, attaches it to the parent only on request, and passes the root to
 * bind. bind finds the seven children in a fixed order and converts the included view into its
 * nested binding as soon as it is found. It throws with the resource name of the first child that
 * is absent.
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
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.TopUpStoneView;

import androidx.viewbinding.ViewBindings;

/**
 * 解锁弹窗
 */
public final class DialogUnlockBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout conTopup;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgTopupDesc;

  /**
   * Nested binding for the included layoutUnlock view; bind builds it from that child view, not
   * from this root.
   */
  @NonNull
  public final LayoutUnlockBinding layoutUnlock;

  @NonNull
  public final TextView tvGemBalance2;

  @NonNull
  public final TextView tvTopupTitle;

  @NonNull
  public final TopUpStoneView vTopup;

  private DialogUnlockBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conTopup, @NonNull ImageView imgBack,
      @NonNull ImageView imgTopupDesc, @NonNull LayoutUnlockBinding layoutUnlock,
      @NonNull TextView tvGemBalance2, @NonNull TextView tvTopupTitle,
      @NonNull TopUpStoneView vTopup) {
    this.rootView = rootView;
    this.conTopup = conTopup;
    this.imgBack = imgBack;
    this.imgTopupDesc = imgTopupDesc;
    this.layoutUnlock = layoutUnlock;
    this.tvGemBalance2 = tvGemBalance2;
    this.tvTopupTitle = tvTopupTitle;
    this.vTopup = vTopup;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, id holds the id to report.
    missingId: {
      id = R.id.conTopup;
      ShapeConstraintLayout conTopup = ViewBindings.findChildViewById(rootView, id);
      if (conTopup == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgTopupDesc;
      ImageView imgTopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (imgTopupDesc == null) {
        break missingId;
      }

      id = R.id.layoutUnlock;
      // Looked up as a plain View because the included layout is wrapped by its own binding class
      // in the next step.
      View layoutUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlock == null) {
        break missingId;
      }
      // The nested binding is built before tvGemBalance2, tvTopupTitle and vTopup are checked. It
      // is therefore created even when a later lookup fails and the whole bind throws.
      LayoutUnlockBinding binding_layoutUnlock = LayoutUnlockBinding.bind(layoutUnlock);

      id = R.id.tvGemBalance2;
      TextView tvGemBalance2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGemBalance2 == null) {
        break missingId;
      }

      id = R.id.tvTopupTitle;
      TextView tvTopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupTitle == null) {
        break missingId;
      }

      id = R.id.vTopup;
      TopUpStoneView vTopup = ViewBindings.findChildViewById(rootView, id);
      if (vTopup == null) {
        break missingId;
      }

      // rootView, not conTopup, becomes the root, although both are ShapeConstraintLayouts. The
      // cast throws ClassCastException if the layout root is of another type.
      return new DialogUnlockBinding((ShapeConstraintLayout) rootView, conTopup, imgBack, imgTopupDesc,
          binding_layoutUnlock, tvGemBalance2, tvTopupTitle, vTopup);
    }
    // Converts the failing id to its resource name so the exception identifies the absent child,
    // for example vTopup when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
