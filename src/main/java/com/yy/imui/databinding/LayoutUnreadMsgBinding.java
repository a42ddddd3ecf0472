/*
 * Binds the unread-message layout to typed view references. Either inflate overload expands the
 * layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up the
 * one required child and wraps the views in a binding object, with the LinearLayout root also
 * serving as the container field.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class LayoutUnreadMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unreadMsg;

  @NonNull
  public final LinearLayout unreadMsgContainer;

  private LayoutUnreadMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView unreadMsg,
      @NonNull LinearLayout unreadMsgContainer) {
    this.rootView = rootView;
    this.unreadMsg = unreadMsg;
    this.unreadMsgContainer = unreadMsgContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnreadMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnreadMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view. addView below attaches it only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_unread_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnreadMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.unread_msg;
      TextView unreadMsg = rootView.findViewById(id);
      if (unreadMsg == null) {
        break missingId;
      }

      // The container is the root itself rather than a looked-up child, so both fields refer to
      // one view. A root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout unreadMsgContainer = (LinearLayout) rootView;

      return new LayoutUnreadMsgBinding((LinearLayout) rootView, unreadMsg,
          unreadMsgContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
