/*
 * Maps the four views of the dialog_spl_privacy layout, two ShapeTextView buttons and two
 * TextViews, onto final fields of one holder. inflate creates the view tree and always delegates
 * to bind, so both entry points validate the same way. bind checks the agree button, the exit
 * button, the description and the welcome title in that order. It stops at the first one absent
 * and throws a NullPointerException carrying its resource name.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

/**
 * 开屏隐私协议
 */
public final class DialogSplPrivacyBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView tvAgree;

  @NonNull
  public final ShapeTextView tvExit;

  @NonNull
  public final TextView tvPrivacyDesc;

  @NonNull
  public final TextView tvWelcomeTitle;

  private DialogSplPrivacyBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView tvAgree, @NonNull ShapeTextView tvExit,
      @NonNull TextView tvPrivacyDesc, @NonNull TextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvExit = tvExit;
    this.tvPrivacyDesc = tvPrivacyDesc;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the returned view is the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.dialog_spl_privacy, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, id holds the id to report.
    missingId: {
      id = R.id.tvAgree;
      ShapeTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvExit;
      ShapeTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvPrivacyDesc;
      TextView tvPrivacyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyDesc == null) {
        break missingId;
      }

      id = R.id.tvWelcomeTitle;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      // All four lookups succeeded, so every field of the new binding is non-null. The root is
      // cast to ShapeConstraintLayout, and any other root type throws ClassCastException.
      return new DialogSplPrivacyBinding((ShapeConstraintLayout) rootView, tvAgree, tvExit,
          tvPrivacyDesc, tvWelcomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
