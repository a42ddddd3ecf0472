/*
 * View binding for a layout whose root is a ConstraintLayout with no child views bound. inflate
 * builds the view tree and passes the root to bind, which wraps it without searching for children.
 */
package com.belratro.xcommunity.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.common.R;

public final class ActivityZhifubaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityZhifubaoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhifubaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhifubaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attaching happens in the next step; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_zhifubao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhifubaoBinding bind(@NonNull View rootView) {
    // No child lookups can fail, so this null check is the only input guard.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a ConstraintLayout, the cast throws ClassCastException.
    return new ActivityZhifubaoBinding((ConstraintLayout) rootView);
  }
}
