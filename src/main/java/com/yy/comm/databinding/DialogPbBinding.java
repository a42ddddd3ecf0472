/*
 * Binds the dialog_pb layout, a FrameLayout root that holds a LinearLayout layout_content and a
 * TextView text_desc. inflate builds the view tree, and bind fetches both children in declaration
 * order. A layout missing both therefore reports layout_content, the first one checked.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class DialogPbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textDesc;

  private DialogPbBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutContent,
      @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPbBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPbBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.layout_content;
      // If this lookup returns null, the block exits before text_desc is searched, so each call
      // reports at most one missing id.
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast throws otherwise, even when both children were
      // found.
      return new DialogPbBinding((FrameLayout) rootView, layoutContent, textDesc);
    }
    // The message is built from id's value at the moment the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
