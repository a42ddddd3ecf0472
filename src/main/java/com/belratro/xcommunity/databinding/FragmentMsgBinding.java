/*
 * Wraps the fragment_msg layout, whose binding holds only its ConstraintLayout root and no child
 * views, so bind performs no id lookups.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.R;

public final class FragmentMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentMsgBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects a null root with a NullPointerException naming the parameter, then casts it to
   * ConstraintLayout, which throws ClassCastException for any other root class.
   */
  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMsgBinding((ConstraintLayout) rootView);
  }
}
