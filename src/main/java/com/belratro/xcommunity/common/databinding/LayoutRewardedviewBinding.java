/*
 * Gives typed access to the three required text views of the layout_rewardedview layout. The
 * inflate overloads inflate that layout and pass the root to bind. bind finds each view by ID and
 * throws, naming the first absent one, rather than return a partly filled instance.
 */
package com.belratro.xcommunity.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belratro.xcommunity.common.R;

public final class LayoutRewardedviewBinding implements ViewBinding {
  /**
   * bind casts the root it is given to ConstraintLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGetRw;

  @NonNull
  public final TextView tvRewTips;

  @NonNull
  public final TextView tvTimes;

  private LayoutRewardedviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGetRw,
      @NonNull TextView tvRewTips, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.tvGetRw = tvGetRw;
    this.tvRewTips = tvRewTips;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardedviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardedviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. Attaching happens only through addView,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_rewardedview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardedviewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports that view.
    int id;
    // The order is tv_get_rw, then tv_rew_tips, then tv_times. If tv_get_rw is missing, the
    // exception names it and the other two are never looked up.
    missingId: {
      id = R.id.tv_get_rw;
      TextView tvGetRw = ViewBindings.findChildViewById(rootView, id);
      if (tvGetRw == null) {
        break missingId;
      }

      id = R.id.tv_rew_tips;
      TextView tvRewTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRewTips == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      return new LayoutRewardedviewBinding((ConstraintLayout) rootView, tvGetRw, tvRewTips,
          tvTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
