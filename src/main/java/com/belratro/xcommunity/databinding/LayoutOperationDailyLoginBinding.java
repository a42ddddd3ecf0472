/*
 * Wraps the daily-login operation layout, whose only bound child is a StrokeTextView, so it can be
 * inflated and reached through one typed field. bind performs a single lookup under the root. It
 * either throws naming the missing id or casts the root to LinearLayout and returns the holder.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.StrokeTextView;

public final class LayoutOperationDailyLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StrokeTextView tvNum;

  private LayoutOperationDailyLoginBinding(@NonNull LinearLayout rootView,
      @NonNull StrokeTextView tvNum) {
    this.rootView = rootView;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperationDailyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperationDailyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. It is added below only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_operation_daily_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperationDailyLoginBinding bind(@NonNull View rootView) {
    // The lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tv_num;
      StrokeTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only when tv_num was found. The root is cast, not looked up, so the layout's root
      // element must be a LinearLayout.
      return new LayoutOperationDailyLoginBinding((LinearLayout) rootView, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
