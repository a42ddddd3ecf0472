/*
 * Binds the image viewing screen's layout to a banner, back icon and toolbar, plus the root
 * exposed as container. inflate builds the tree from R.layout.activity_img_scan and hands it to
 * bind, which looks up the three children by id and builds the binding only if all are present. A
 * missing child raises a NullPointerException naming its resource.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.R;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and fixed at construction to one inflated tree.
 */
public final class ActivityImgScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Set to the root itself in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after its null checks.
   */
  private ActivityImgScanBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout container, @NonNull ImageView ivBack, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.container = container;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller decides where the root goes.
   */
  @NonNull
  public static ActivityImgScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, a null parent fails at addView, so one must be given.
   */
  @NonNull
  public static ActivityImgScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view, which bind needs.
    View root = inflater.inflate(R.layout.activity_img_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The banner is checked before the root is cast, so a missing banner is reported even if the
   * root type is wrong.
   */
  @NonNull
  public static ActivityImgScanBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root itself is cast here rather than found by id; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when the banner, back icon and toolbar were all found.
      return new ActivityImgScanBinding((ConstraintLayout) rootView, banner, container, ivBack,
          toolbar);
    }
    // The id still holds the failed lookup's value, which is resolved to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
