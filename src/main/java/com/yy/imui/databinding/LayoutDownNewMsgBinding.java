/*
 * Inflates the down-new-message layout and binds its root LinearLayout. The layout exposes
 * downMsgContainer, which is that same root view, so no child lookup can fail. The only failures
 * are a null root or a root of another type.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class LayoutDownNewMsgBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout downMsgContainer;

  private LayoutDownNewMsgBinding(LinearLayout rootView, LinearLayout downMsgContainer) {
    this.rootView = rootView;
    this.downMsgContainer = downMsgContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDownNewMsgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDownNewMsgBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root. Adding to parent happens
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_down_new_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDownNewMsgBinding bind(View rootView) {
    // This explicit check is needed because no findViewById call follows that would otherwise fail
    // on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container and getRoot are the same object, so changing one changes what the other shows.
    LinearLayout downMsgContainer = (LinearLayout) rootView;

    return new LayoutDownNewMsgBinding((LinearLayout) rootView, downMsgContainer);
  }
}
