/*
 * Binds the views of the dialog_privacy_sel layout to typed final fields so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up the close image, the agree button, the description and the title in a fixed order.
 * It builds the object only when all four exist, and otherwise throws naming the first id that was
 * absent.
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
 * 隐私政策选择
 */
public final class DialogPrivacySelBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ShapeTextView tvAgree;

  @NonNull
  public final TextView tvPrivacyDesc;

  @NonNull
  public final TextView tvPrivacyTitle;

  private DialogPrivacySelBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ShapeTextView tvAgree,
      @NonNull TextView tvPrivacyDesc, @NonNull TextView tvPrivacyTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvAgree = tvAgree;
    this.tvPrivacyDesc = tvPrivacyDesc;
    this.tvPrivacyTitle = tvPrivacyTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacySelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacySelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params for the root, and
    // attaching is done by hand below so that inflate returns the layout's own root, which bind
    // must receive, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_privacy_sel, parent, false);
    // A true flag with a null parent calls addView on null and throws NullPointerException, so
    // attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacySelBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the block is left early it still names the view
    // that was not found.
    int id;
    // On a missing view, id holds the id to report.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      ShapeTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvPrivacyDesc;
      TextView tvPrivacyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyDesc == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTitle;
      TextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout, or this cast throws ClassCastException.
      return new DialogPrivacySelBinding((ShapeConstraintLayout) rootView, imgClose, tvAgree,
          tvPrivacyDesc, tvPrivacyTitle);
    }
    
    // getResourceName turns the integer id into its full resource name, so a missing tvAgree is
    // reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
