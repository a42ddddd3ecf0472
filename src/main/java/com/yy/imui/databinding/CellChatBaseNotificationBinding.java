/*
 * Binds cell_chat_base_notification: a LinearLayout root with a width-limited content container
 * and a ViewStub for the date. inflate creates the views, and bind finds both by id, container
 * before stub. It throws a NullPointerException with the resource name of the first one missing.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.widget.WidthLimitFrameLayout;
import com.yy.imui.R;

public final class CellChatBaseNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidthLimitFrameLayout layoutContainer;

  @NonNull
  public final ViewStub stubDate;

  private CellChatBaseNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull WidthLimitFrameLayout layoutContainer, @NonNull ViewStub stubDate) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.stubDate = stubDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatBaseNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only for layout params. addView adds the root to parent when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static CellChatBaseNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_chat_base_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatBaseNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // stubDate is found as a ViewStub only before it is inflated, because inflating replaces the
    // stub in its parent.
    missingId: {
      id = R.id.layout_container;
      WidthLimitFrameLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.stub_date;
      ViewStub stubDate = rootView.findViewById(id);
      if (stubDate == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new CellChatBaseNotificationBinding((LinearLayout) rootView, layoutContainer,
          stubDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
