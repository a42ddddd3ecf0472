/*
 * Inflates the waiting-message layout and binds its root LinearLayout and one required Lottie
 * animation view. Both inflate overloads end in bind. bind looks up the child by id and throws a
 * NullPointerException naming that id if it is absent, so a binding never holds a null child.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.yy.imui.R;

public final class LayoutChatWaitingMsgBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutWaitingMsg;

  /**
   * Found by R.id.lottie_animation_view. bind guarantees it is never null.
   */
  public final LottieAnimationView lottieAnimationView;

  private LayoutChatWaitingMsgBinding(LinearLayout rootView, LinearLayout layoutWaitingMsg,
      LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.layoutWaitingMsg = layoutWaitingMsg;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutChatWaitingMsgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutChatWaitingMsgBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root rather than
    // parent. Attaching is done by addView afterwards, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_waiting_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutChatWaitingMsgBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // layoutWaitingMsg is the root itself, so it and getRoot refer to one view. A null rootView
      // passes this cast but fails with NullPointerException at findViewById below.
      LinearLayout layoutWaitingMsg = (LinearLayout) rootView;

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = rootView.findViewById(id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      return new LayoutChatWaitingMsgBinding((LinearLayout) rootView, layoutWaitingMsg,
          lottieAnimationView);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
