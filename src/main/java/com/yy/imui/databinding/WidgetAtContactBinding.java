/*
 * Binds a FrameLayout layout holding a single text bubble, exposing that TextView as a field once
 * inflate or bind confirms it exists.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class WidgetAtContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bubbleTextView;

  private WidgetAtContactBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bubbleTextView) {
    this.rootView = rootView;
    this.bubbleTextView = bubbleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAtContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAtContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params, but the view is added only through
    // addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_at_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAtContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bubble_text_view;
      TextView bubbleTextView = rootView.findViewById(id);
      if (bubbleTextView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view with another root type throws
      // ClassCastException. A missing bubble_text_view instead reaches the exception below.
      return new WidgetAtContactBinding((FrameLayout) rootView, bubbleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
