/*
 * Wraps the item_chat_unread_msg row, a LinearLayout whose children are not referenced, so the
 * binding holds only its root and bind does no lookups.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ItemChatUnreadMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemChatUnreadMsgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUnreadMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUnreadMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the row itself; addView attaches it only when asked.
    View root = inflater.inflate(R.layout.item_chat_unread_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUnreadMsgBinding bind(@NonNull View rootView) {
    // The only check bind makes. Without it, a null root would pass the cast silently and yield a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are checked, so any view passes as long as it is a LinearLayout; any other type
    // throws ClassCastException.
    return new ItemChatUnreadMsgBinding((LinearLayout) rootView);
  }
}
