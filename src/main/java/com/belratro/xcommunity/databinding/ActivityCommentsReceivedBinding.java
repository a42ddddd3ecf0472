/*
 * Binds the activity_comments_received layout, giving typed access to five child views found by
 * id. inflate creates the view tree and hands the root to bind. bind checks each id in turn and
 * throws a NullPointerException naming the first missing one, or else builds the binding around
 * the root as a ConstraintLayout.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCommentsReceivedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityCommentsReceivedBinding(ConstraintLayout rootView,
      ImageView ivBack, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, Toolbar toolbar,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCommentsReceivedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCommentsReceivedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned root is the layout's own root, which bind
    // expects; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_comments_received, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCommentsReceivedBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing the error names the earliest
      // in this sequence.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout root must be a ConstraintLayout or a
      // ClassCastException is thrown.
      return new ActivityCommentsReceivedBinding((ConstraintLayout) rootView, ivBack, recyclerView,
          refreshLayout, toolbar, tvTitle);
    }
    // Resolves the failing numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
