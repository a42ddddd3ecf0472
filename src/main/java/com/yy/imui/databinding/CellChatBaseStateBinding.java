/*
 * Holds the two views of the cell_chat_base_state layout, an ImageView and a ProgressBar found
 * under a FrameLayout root. inflate creates the view and passes it to bind. bind finds both views
 * by id and builds the instance only when each lookup succeeds; a missing view ends in a
 * NullPointerException that names it.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class CellChatBaseStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageState;

  @NonNull
  public final ProgressBar loadingState;

  private CellChatBaseStateBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageState,
      @NonNull ProgressBar loadingState) {
    this.rootView = rootView;
    this.imageState = imageState;
    this.loadingState = loadingState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatBaseStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatBaseStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_chat_base_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatBaseStateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // The lookups run in order, so if both views are missing the message names image_state, the
    // first one checked.
    missingId: {
      id = R.id.image_state;
      ImageView imageState = rootView.findViewById(id);
      if (imageState == null) {
        break missingId;
      }

      id = R.id.loading_state;
      ProgressBar loadingState = rootView.findViewById(id);
      if (loadingState == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new CellChatBaseStateBinding((FrameLayout) rootView, imageState, loadingState);
    }
    // This is reached only through a break, so id still holds the failed lookup. For example,
    // R.id.loading_state yields a name of the form package:id/loading_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
