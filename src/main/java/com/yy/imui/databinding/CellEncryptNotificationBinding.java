/*
 * Binds the cell_encrypt_notification layout, a RelativeLayout root with one TextView child.
 * inflate creates the tree and passes it to bind. bind looks up the TextView by id and either
 * returns the binding or throws NullPointerException naming the missing id.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class CellEncryptNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvEncryptNotificationTips;

  /**
   * Only reached from bind after the TextView lookup succeeded.
   */
  private CellEncryptNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvEncryptNotificationTips) {
    this.rootView = rootView;
    this.tvEncryptNotificationTips = tvEncryptNotificationTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEncryptNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEncryptNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done below, and with a null parent
    // and attachToParent true it throws at addView.
    View root = inflater.inflate(R.layout.cell_encrypt_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEncryptNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tv_encrypt_notification_tips;
      TextView tvEncryptNotificationTips = rootView.findViewById(id);
      if (tvEncryptNotificationTips == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new CellEncryptNotificationBinding((RelativeLayout) rootView,
          tvEncryptNotificationTips);
    }
    // Builds the exception text from the full resource name of R.id.tv_encrypt_notification_tips,
    // the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
