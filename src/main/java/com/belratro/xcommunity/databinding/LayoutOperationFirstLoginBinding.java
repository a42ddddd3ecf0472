/*
 * Wraps the first-login operation layout so its inner ConstraintLayout and StrokeTextView are
 * reachable as typed, non-null fields. The inflate methods create the tree and call bind. bind
 * resolves both children in order and throws with the resource name of the first absent one.
 * Otherwise it casts the root to LinearLayout and returns an instance that cannot change
 * afterwards.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.StrokeTextView;

public final class LayoutOperationFirstLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout conMun;

  @NonNull
  public final StrokeTextView tvFirstLoginNum;

  private LayoutOperationFirstLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout conMun, @NonNull StrokeTextView tvFirstLoginNum) {
    this.rootView = rootView;
    this.conMun = conMun;
    this.tvFirstLoginNum = tvFirstLoginNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperationFirstLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperationFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout params match it. Attaching happens through
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_operation_first_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperationFirstLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.con_mun;
      ConstraintLayout conMun = ViewBindings.findChildViewById(rootView, id);
      if (conMun == null) {
        break missingId;
      }

      id = R.id.tv_first_login_num;
      StrokeTextView tvFirstLoginNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLoginNum == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. A root element that is not a LinearLayout fails here
      // with ClassCastException.
      return new LayoutOperationFirstLoginBinding((LinearLayout) rootView, conMun, tvFirstLoginNum);
    }
    // id holds whichever lookup broke out. If con_mun is missing, tv_first_login_num is never
    // checked and the message names con_mun.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
