/*
 * Inflates the chat search item layout and wraps its root LinearLayout. The binding keeps no child
 * views, so getRoot is the only way to reach the layout's content.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class LayoutChatSearchItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  private LayoutChatSearchItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutChatSearchItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutChatSearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater returns the inflated root itself, which
    // bind needs. Attaching is done afterwards with addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutChatSearchItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new LayoutChatSearchItemBinding((LinearLayout) rootView);
  }
}
