/*
 * Binds the normal-notification cell, which holds one required text view. inflate produces the
 * layout root, and bind looks that TextView up, returning the holder or throwing a
 * NullPointerException with the missing id's resource name.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class CellNormalNotificationBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvNormalNotificationText;

  private CellNormalNotificationBinding(FrameLayout rootView,
      TextView tvNormalNotificationText) {
    this.rootView = rootView;
    this.tvNormalNotificationText = tvNormalNotificationText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CellNormalNotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellNormalNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is off so the returned view is the layout root that bind casts to FrameLayout;
    // parent.addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_normal_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CellNormalNotificationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_normal_notification_text;
      TextView tvNormalNotificationText = rootView.findViewById(id);
      if (tvNormalNotificationText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the text view is found, so a root of the wrong class
      // surfaces as ClassCastException, not as the missing-view message.
      return new CellNormalNotificationBinding((FrameLayout) rootView, tvNormalNotificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
