/*
 * View binding for the webview error layout. bind looks up the reload button, the error container
 * and the tips text by id and keeps them together with the FrameLayout root. Lookups run in a
 * fixed order, and the first view not found ends bind with a NullPointerException naming that id,
 * so a returned binding has no null fields.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class LayoutWebviewErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnWebviewErrorReload;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvTips;

  private LayoutWebviewErrorBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnWebviewErrorReload, @NonNull LinearLayout llError,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnWebviewErrorReload = btnWebviewErrorReload;
    this.llError = llError;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than the parent, so bind receives
    // this layout's own root; the parent still supplies layout parameters, and the addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.layout_webview_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_webview_error_reload;
      Button btnWebviewErrorReload = rootView.findViewById(id);
      if (btnWebviewErrorReload == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise ClassCastException is
      // thrown.
      return new LayoutWebviewErrorBinding((FrameLayout) rootView, btnWebviewErrorReload, llError,
          tvTips);
    }
    // id still holds the value set before the failed lookup, so the message names that view, e.g.
    // tv_tips when only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
