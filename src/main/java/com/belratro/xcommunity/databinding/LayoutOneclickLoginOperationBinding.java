/*
 * Gives typed access to the views of the one-click login operation layout: two images, a title,
 * and two custom views for the daily-login and first-login states. The inflate overloads create
 * the tree and send it to bind. bind resolves the five children in order and throws on the first
 * that is absent. Otherwise it casts the root to RelativeLayout and returns an instance whose
 * fields never change.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.OperationDailyLoginView;
import com.belratro.xcommunity.ui.widget.OperationFirstLoginView;

public final class LayoutOneclickLoginOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final OperationDailyLoginView operationDailyloginV;

  @NonNull
  public final OperationFirstLoginView operationFirstloginV;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance and every view passed in has already
   * been checked non-null.
   */
  private LayoutOneclickLoginOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBg, @NonNull ImageView imgBottom,
      @NonNull OperationDailyLoginView operationDailyloginV,
      @NonNull OperationFirstLoginView operationFirstloginV, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgBottom = imgBottom;
    this.operationDailyloginV = operationDailyloginV;
    this.operationFirstloginV = operationFirstloginV;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneclickLoginOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneclickLoginOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; when attachToParent is true it is added below,
    // so parent must then be non-null. Parent is still passed so the root gets layout params for
    // that container.
    View root = inflater.inflate(R.layout.layout_oneclick_login_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneclickLoginOperationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_bottom;
      ImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBottom == null) {
        break missingId;
      }

      // These two lookups expect the custom view classes. A view of another type under either id
      // fails with ClassCastException on assignment, not with the missing-view message.
      id = R.id.operation_dailylogin_v;
      OperationDailyLoginView operationDailyloginV = ViewBindings.findChildViewById(rootView, id);
      if (operationDailyloginV == null) {
        break missingId;
      }

      id = R.id.operation_firstlogin_v;
      OperationFirstLoginView operationFirstloginV = ViewBindings.findChildViewById(rootView, id);
      if (operationFirstloginV == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five children were found by this point. The cast requires the layout's root element to
      // be a RelativeLayout.
      return new LayoutOneclickLoginOperationBinding((RelativeLayout) rootView, imgBg, imgBottom,
          operationDailyloginV, operationFirstloginV, tvTitle);
    }
    // Only the first missing id is reported. If img_bg exists but img_bottom does not, the error
    // names img_bottom and the remaining three ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
