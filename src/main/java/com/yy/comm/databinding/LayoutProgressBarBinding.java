/*
 * Wraps the progress-bar layout, a RelativeLayout root with a ProgressBar and two texts for
 * percent and size, so callers update progress through typed fields. The inflate overloads end in
 * bind, which checks each required child by ID and builds an immutable holder. A missing ID makes
 * bind throw a NullPointerException that names it.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class LayoutProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutBar;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView size;

  private LayoutProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBar, @NonNull TextView percent,
      @NonNull ProgressBar progressBar, @NonNull TextView size) {
    this.rootView = rootView;
    this.layoutBar = layoutBar;
    this.percent = percent;
    this.progressBar = progressBar;
    this.size = size;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, not the parent; attaching is done
    // by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBarBinding bind(@NonNull View rootView) {
    // The root itself is the bar layout; each other required child is looked up and
    // the first missing ID is reported below.
    int id;
    missingId: {
      // The root doubles as layoutBar, so both fields point to the same RelativeLayout; a root of
      // any other type throws ClassCastException here.
      RelativeLayout layoutBar = (RelativeLayout) rootView;

      id = R.id.percent;
      TextView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      // rootView and layoutBar are the same object passed twice.
      return new LayoutProgressBarBinding((RelativeLayout) rootView, layoutBar, percent,
          progressBar, size);
    }
    // id holds the lookup that broke out: if size is absent, percent and progress_bar pass and the
    // message names size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
