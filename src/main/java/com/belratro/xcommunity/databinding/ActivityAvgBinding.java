/*
 * Gives typed access to the views of the activity_avg layout. inflate builds the view tree and
 * passes its root to bind, which resolves eleven child views by id in order and throws a
 * NullPointerException naming the first one missing. The container field needs no lookup, because
 * it is the root view itself, so container and getRoot return the same object.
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

import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.PublishCommentView;

import androidx.viewbinding.ViewBindings;

public final class ActivityAvgBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout conBottom;

  /**
   * The same object as rootView, not a separate child view.
   */
  public final ConstraintLayout container;

  public final ImageView ivBack;

  public final ImageView ivShare;

  public final PublishCommentView linCommitSus;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final TextView tvCollect;

  public final TextView tvComment;

  public final TextView tvLike;

  public final ShapeTextView tvToPlay;

  private ActivityAvgBinding(ConstraintLayout rootView,
      ConstraintLayout conBottom, ConstraintLayout container,
      ImageView ivBack, ImageView ivShare,
      PublishCommentView linCommitSus, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, Toolbar toolbar,
      TextView tvCollect, TextView tvComment, TextView tvLike,
      ShapeTextView tvToPlay) {
    this.rootView = rootView;
    this.conBottom = conBottom;
    this.container = container;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.linCommitSus = linCommitSus;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvToPlay = tvToPlay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAvgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAvgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the parent's layout params still apply and bind
    // gets the layout root; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_avg, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAvgBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.con_bottom;
      ConstraintLayout conBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conBottom == null) {
        break missingId;
      }

      // The root doubles as container, so no id is recorded and no null check is made here; a root
      // of another type throws a ClassCastException at this cast.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Each id must match the layout's android:id exactly, including case.
      id = R.id.linCommit_sus;
      // The cast succeeds only if the layout declares the ui.widget PublishCommentView class for
      // this id.
      PublishCommentView linCommitSus = (PublishCommentView) ViewBindings.findChildViewById(rootView, id);
      if (linCommitSus == null) {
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

      id = R.id.tv_collect;
      TextView tvCollect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_toPlay;
      ShapeTextView tvToPlay = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToPlay == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with container in the third slot.
      return new ActivityAvgBinding((ConstraintLayout) rootView, conBottom, container, ivBack,
          ivShare, linCommitSus, recyclerView, refreshLayout, toolbar, tvCollect, tvComment, tvLike,
          tvToPlay);
    }
    // Reached only by a break; id then holds the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
