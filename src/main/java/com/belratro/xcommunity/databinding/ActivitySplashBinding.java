/*
 * Binds the activity_splash layout, whose only looked-up child is an ImageView under img_spl, and
 * follows the same inflate-then-bind path as the other bindings.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSpl;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSpl) {
    this.rootView = rootView;
    this.imgSpl = imgSpl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // With a single lookup, any failure here always names img_spl in the thrown message.
      id = R.id.img_spl;
      ImageView imgSpl = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSpl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // child lookup has passed.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imgSpl);
    }
    // The resource name is built only on the failure path, so a successful bind never queries
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
