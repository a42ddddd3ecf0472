/*
 * Binds a time-header layout whose root is a TextView. That same TextView is also exposed as
 * tvItemHeaderView, so getRoot and the field return one object. inflate creates the view, and bind
 * checks it for null before wrapping it.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ItemTimeHeaderViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItemHeaderView;

  private ItemTimeHeaderViewBinding(@NonNull TextView rootView,
      @NonNull TextView tvItemHeaderView) {
    this.rootView = rootView;
    this.tvItemHeaderView = tvItemHeaderView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_time_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeHeaderViewBinding bind(@NonNull View rootView) {
    // Rejects null early, because both casts below would accept null silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the named view itself, so no findViewById lookup or missing-id path is needed.
    TextView tvItemHeaderView = (TextView) rootView;

    return new ItemTimeHeaderViewBinding((TextView) rootView, tvItemHeaderView);
  }
}
