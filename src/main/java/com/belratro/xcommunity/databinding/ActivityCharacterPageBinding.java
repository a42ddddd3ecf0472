/*
 * Holds typed references to the character page layout: a CoordinatorLayout root with an app bar,
 * the header views, a toolbar, and a refresh wrapper around the list. inflate builds the view tree
 * and passes it to bind. bind looks up each of the fifteen views by id in field order and calls
 * the private constructor only once all fifteen are found. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id, so the fields are never null.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belratro.xcommunity.R;

/**
 * Views of R.layout.activity_character_page: a story character's header (cover, avatars, name, work, met days) in a collapsing app bar over the list of its moments.
 */
public final class ActivityCharacterPageBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other bindings, the root here is a CoordinatorLayout,
   * and getRoot returns that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout conCharacterInfo;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgHead2;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWork;

  /**
   * Private; bind calls it only after all fifteen lookups have returned views, in the same order
   * as the parameters.
   */
  private ActivityCharacterPageBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull ConstraintLayout conCharacterInfo, @NonNull ImageView imgBack, @NonNull ImageView imgCover, @NonNull ImageView imgHead, @NonNull ImageView imgHead2, @NonNull ImageView imgMore, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar, @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvName2, @NonNull TextView tvTime, @NonNull TextView tvWork) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.conCharacterInfo = conCharacterInfo;
    this.imgBack = imgBack;
    this.imgCover = imgCover;
    this.imgHead = imgHead;
    this.imgHead2 = imgHead2;
    this.imgMore = imgMore;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvTime = tvTime;
    this.tvWork = tvWork;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, which bind's cast has already
   * checked.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCharacterPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params while inflating, and the root is attached afterwards.
   * attachToParent true requires a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityCharacterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_character_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the views below rootView. The lookups run from appbar to tv_work,
   * each one setting id first, so a failure leaves id on the failing view and skips the lookups
   * after it.
   */
  @NonNull
  public static ActivityCharacterPageBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it on the first missing view.
    int id;
    missingId: {
      // appbar is checked first. A layout without it fails here, before any header or list view is
      // looked up.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.con_character_info;
      ConstraintLayout conCharacterInfo = ViewBindings.findChildViewById(rootView, id);
      if (conCharacterInfo == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      // img_head2 is an id of its own. It must be present alongside img_head; finding img_head
      // alone does not satisfy this check.
      id = R.id.img_head2;
      ImageView imgHead2 = ViewBindings.findChildViewById(rootView, id);
      if (imgHead2 == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tv_name2 is required separately from tv_name, just as img_head2 is required separately
      // from img_head.
      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_work;
      TextView tvWork = ViewBindings.findChildViewById(rootView, id);
      if (tvWork == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CoordinatorLayout, even when all
      // fifteen views were found.
      return new ActivityCharacterPageBinding((CoordinatorLayout) rootView, appbar, conCharacterInfo, imgBack, imgCover, imgHead, imgHead2, imgMore, recyclerView, refreshLayout, toolbar, tvDesc, tvName, tvName2, tvTime, tvWork);
    }
    // For example, a layout that has every view up to tv_time but no tv_work reaches this line
    // with id equal to R.id.tv_work, and the message names tv_work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
