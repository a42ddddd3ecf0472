/*
 * Gives typed access to the five required child views of the layout_topup_stone layout, whose root
 * is a LinearLayout. The inflate overloads inflate that layout, attach it only through an explicit
 * addView, and then pass the root to bind. bind resolves each child by ID in field order and
 * throws on the first one it cannot find, so every returned instance has all of its fields set.
 */
package com.belratro.xcommunity.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.common.R;

public final class LayoutTopupStoneBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, this root is a LinearLayout. bind casts the view it receives
   * to that type, and any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSelectStyle;

  @NonNull
  public final ShapeTextView tvTopup;

  @NonNull
  public final TextView tvWeixin;

  @NonNull
  public final TextView tvZhifubao;

  private LayoutTopupStoneBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSelectStyle,
      @NonNull ShapeTextView tvTopup, @NonNull TextView tvWeixin, @NonNull TextView tvZhifubao) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvSelectStyle = tvSelectStyle;
    this.tvTopup = tvTopup;
    this.tvWeixin = tvWeixin;
    this.tvZhifubao = tvZhifubao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopupStoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so inflation gets no layout params from a container, and attachToParent
    // false keeps the later addView from running with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopupStoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. The attach step below throws
    // NullPointerException if the caller asks to attach to a null parent.
    View root = inflater.inflate(R.layout.layout_topup_stone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopupStoneBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports that view.
    int id;
    // Example: if recyclerView and tv_select_style are found but tv_topup is absent, the exception
    // names tv_topup, and tv_weixin and tv_zhifubao are not searched.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_select_style;
      TextView tvSelectStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStyle == null) {
        break missingId;
      }

      id = R.id.tv_topup;
      ShapeTextView tvTopup = ViewBindings.findChildViewById(rootView, id);
      if (tvTopup == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      TextView tvWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixin == null) {
        break missingId;
      }

      id = R.id.tv_zhifubao;
      TextView tvZhifubao = ViewBindings.findChildViewById(rootView, id);
      if (tvZhifubao == null) {
        break missingId;
      }

      return new LayoutTopupStoneBinding((LinearLayout) rootView, recyclerView, tvSelectStyle,
          tvTopup, tvWeixin, tvZhifubao);
    }
    // The message carries the resource name of the failed ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
