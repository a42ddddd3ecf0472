/*
 * Wraps the confirm dialog layout, a FrameLayout root with a title, two message texts, confirm and
 * cancel texts, and a ViewStub for a progress bar. The inflate overloads all end in bind, which
 * resolves each child once by ID and returns an immutable holder. If an ID is not found, bind
 * throws a NullPointerException that names the first such ID.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class LayoutConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView message2;

  /**
   * Held as the stub, not as a progress bar; the stub must be inflated before any bar exists, and
   * inflating replaces the stub in the hierarchy.
   */
  @NonNull
  public final ViewStub progressBarStub;

  @NonNull
  public final TextView title;

  private LayoutConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView message, @NonNull TextView message2,
      @NonNull ViewStub progressBarStub, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
    this.message2 = message2;
    this.progressBarStub = progressBarStub;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root; attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message2;
      TextView message2 = rootView.findViewById(id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.progress_bar_stub;
      // The stub is found only while it is still uninflated, so bind must run on the hierarchy
      // before the stub is inflated.
      ViewStub progressBarStub = rootView.findViewById(id);
      if (progressBarStub == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout.
      return new LayoutConfirmDialogBinding((FrameLayout) rootView, cancel, confirm, message,
          message2, progressBarStub, title);
    }
    // id names the lookup that broke out: a layout lacking message2 passes cancel, confirm and
    // message and reports message2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
