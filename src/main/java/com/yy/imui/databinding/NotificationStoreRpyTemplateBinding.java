/*
 * Wraps the notification template layout, a RelativeLayout root with seven required children, in
 * an object holding typed references to them. Either inflate path expands the layout and passes
 * the root to bind. bind resolves each child by id and throws when one is absent, so a returned
 * binding never holds a null view.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class NotificationStoreRpyTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout lvContent;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToOrderDetail;

  @NonNull
  public final TextView tvTopTip;

  private NotificationStoreRpyTemplateBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull LinearLayout lvContent, @NonNull TextView tvMoney, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvToOrderDetail, @NonNull TextView tvTopTip) {
    this.rootView = rootView;
    this.line = line;
    this.lvContent = lvContent;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvToOrderDetail = tvToOrderDetail;
    this.tvTopTip = tvTopTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationStoreRpyTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationStoreRpyTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params. The view joins the parent through
    // addView just after, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.notification_store_rpy_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationStoreRpyTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first absent view ends the block. If both line and
    // tv_money are missing, only line, the earlier one, is named in the exception.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lv_content;
      LinearLayout lvContent = rootView.findViewById(id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_order_detail;
      TextView tvToOrderDetail = rootView.findViewById(id);
      if (tvToOrderDetail == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = rootView.findViewById(id);
      if (tvTopTip == null) {
        break missingId;
      }

      // Reaching here means all seven lookups succeeded. The root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new NotificationStoreRpyTemplateBinding((RelativeLayout) rootView, line, lvContent,
          tvMoney, tvTime, tvTitle, tvToOrderDetail, tvTopTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
