/*
 * Binds dialog_wheel_view: a LinearLayout root with two WheelView pickers and two TextViews for
 * cancel and confirm. inflate produces the tree and hands it to bind, which requires all four
 * children and builds the binding only when each one is found. The first absent child, in the
 * order pickerOne, pickerTwo, tvCancel, tvConfirm, is the one named in the exception.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;
import com.yy.comm.widget.wheelView.WheelView;

public final class DialogWheelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView pickerOne;

  @NonNull
  public final WheelView pickerTwo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogWheelViewBinding(@NonNull LinearLayout rootView, @NonNull WheelView pickerOne,
      @NonNull WheelView pickerTwo, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.pickerOne = pickerOne;
    this.pickerTwo = pickerTwo;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root with no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at the addView below.
    View root = inflater.inflate(R.layout.dialog_wheel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.picker_one;
      // findViewById is generic, so its result is cast on assignment; if the view under this id is
      // not a WheelView, a ClassCastException is thrown here rather than the missing-view
      // exception.
      WheelView pickerOne = rootView.findViewById(id);
      if (pickerOne == null) {
        break missingId;
      }

      id = R.id.picker_two;
      WheelView pickerTwo = rootView.findViewById(id);
      if (pickerTwo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new DialogWheelViewBinding((LinearLayout) rootView, pickerOne, pickerTwo, tvCancel,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
