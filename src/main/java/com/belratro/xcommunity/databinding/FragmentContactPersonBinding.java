/*
 * Wraps the ConstraintLayout root of fragment_contact_person; the layout exposes no child views,
 * so bind only checks the root and casts it. inflate inflates without attaching, adds the root to
 * the parent when asked, and hands it to bind.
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

/**
 * 联系人页面
 */
public final class FragmentContactPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentContactPersonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactPersonBinding bind(@NonNull View rootView) {
    // With no children to look up, the only failure checked is a null root, reported with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new FragmentContactPersonBinding((ConstraintLayout) rootView);
  }
}
