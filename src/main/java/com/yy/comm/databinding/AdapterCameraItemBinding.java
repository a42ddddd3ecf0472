/*
 * Binds the adapter_camera_item layout, which exposes no child views, so the binding holds only
 * its LinearLayout root. It can be made by inflating the layout or by binding an existing view.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class AdapterCameraItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  private AdapterCameraItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterCameraItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterCameraItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_camera_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterCameraItemBinding bind(View rootView) {
    // There is no child lookup to fail, and casting null would not throw. This explicit check is
    // therefore what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires a LinearLayout root; any other view type throws ClassCastException.
    return new AdapterCameraItemBinding((LinearLayout) rootView);
  }
}
