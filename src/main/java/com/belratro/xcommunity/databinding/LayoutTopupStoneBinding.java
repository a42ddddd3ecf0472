/*
 * Inflates layout_topup_stone and binds its children by id into one immutable holder. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every required child and
 * stops at the first missing one; otherwise it wraps the LinearLayout root with seven typed views.
 * Callers reach the two ShapeConstraintLayout rows, their ImageView marks, the RecyclerView, a
 * label and the ShapeTextView button through final fields, and the whole tree through getRoot.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutTopupStoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeConstraintLayout conWeixin;

  @NonNull
  public final ShapeConstraintLayout conZhifubao;

  @NonNull
  public final ImageView imgWeixinSel;

  @NonNull
  public final ImageView imgZhifubaoSel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSelectStyle;

  @NonNull
  public final ShapeTextView tvTopup;

  private LayoutTopupStoneBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeConstraintLayout conWeixin, @NonNull ShapeConstraintLayout conZhifubao,
      @NonNull ImageView imgWeixinSel, @NonNull ImageView imgZhifubaoSel,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSelectStyle,
      @NonNull ShapeTextView tvTopup) {
    this.rootView = rootView;
    this.conWeixin = conWeixin;
    this.conZhifubao = conZhifubao;
    this.imgWeixinSel = imgWeixinSel;
    this.imgZhifubaoSel = imgZhifubaoSel;
    this.recyclerView = recyclerView;
    this.tvSelectStyle = tvSelectStyle;
    this.tvTopup = tvTopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent, the root gets no layout params from a parent and
   * is added nowhere.
   */
  @NonNull
  public static LayoutTopupStoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopupStoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // is done by addView below, which needs a non-null parent whenever attachToParent is true, or
    // it throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_topup_stone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, so if both con_weixin and tv_topup are
   * absent, the error names only con_weixin. A child found under an id but of another type throws
   * ClassCastException at its cast instead.
   */
  @NonNull
  public static LayoutTopupStoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.con_weixin;
      ShapeConstraintLayout conWeixin = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conWeixin == null) {
        break missingId;
      }

      id = R.id.con_zhifubao;
      ShapeConstraintLayout conZhifubao = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conZhifubao == null) {
        break missingId;
      }

      id = R.id.img_weixin_sel;
      ImageView imgWeixinSel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgWeixinSel == null) {
        break missingId;
      }

      id = R.id.img_zhifubao_sel;
      ImageView imgZhifubaoSel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgZhifubaoSel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_select_style;
      TextView tvSelectStyle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStyle == null) {
        break missingId;
      }

      id = R.id.tv_topup;
      ShapeTextView tvTopup = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopup == null) {
        break missingId;
      }

      // Reached only after all seven children were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutTopupStoneBinding((LinearLayout) rootView, conWeixin, conZhifubao,
          imgWeixinSel, imgZhifubaoSel, recyclerView, tvSelectStyle, tvTopup);
    }
    // id still holds the value set just before the failed lookup, so the message carries that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
