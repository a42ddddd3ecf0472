/*
 * View binding for cell_recharge_notification that holds the RelativeLayout root and seven child
 * views found by id. inflate creates the layout without attaching it, adds it to the parent itself
 * when asked, and passes the root to bind. bind looks up each child in a fixed order and either
 * builds the instance or throws NullPointerException naming the first id it cannot find. getRoot
 * returns the same view that bind received.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class CellRechargeNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout lvContent;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToDetail;

  @NonNull
  public final TextView tvTopTip;

  private CellRechargeNotificationBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull LinearLayout lvContent, @NonNull AppCompatTextView tvMoney,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvToDetail,
      @NonNull TextView tvTopTip) {
    this.rootView = rootView;
    this.line = line;
    this.lvContent = lvContent;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvToDetail = tvToDetail;
    this.tvTopTip = tvTopTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRechargeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRechargeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still sizes the root from the parent's layout parameters,
    // while leaving the attach step to the code below.
    View root = inflater.inflate(R.layout.cell_recharge_notification, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call is made on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRechargeNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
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
      AppCompatTextView tvMoney = rootView.findViewById(id);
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

      id = R.id.tv_to_detail;
      TextView tvToDetail = rootView.findViewById(id);
      if (tvToDetail == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = rootView.findViewById(id);
      if (tvTopTip == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds, so a root of another
      // type fails here with ClassCastException instead of the missing-view error.
      return new CellRechargeNotificationBinding((RelativeLayout) rootView, line, lvContent,
          tvMoney, tvTime, tvTitle, tvToDetail, tvTopTip);
    }
    // id still holds the last id tried, because each break exits right after that id was assigned.
    // For example, if tv_money is absent, the message names tv_money and tv_time is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
