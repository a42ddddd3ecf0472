/*
 * Holds typed references to the eight child views of the activity_comment_dialog layout. inflate
 * creates the layout and passes its root to bind. bind looks up each child by id in field order
 * and throws a NullPointerException naming the first one absent. Otherwise it builds the binding
 * with the root cast to ConstraintLayout.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.PublishCommentView;

import androidx.viewbinding.ViewBindings;

public final class ActivityCommentDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeConstraintLayout conComment;

  public final ImageView imgClose;

  public final PublishCommentView linCommitSus;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final TextView tvCommentNum;

  public final ShapeTextView tvInput;

  /**
   * Typed as a plain View, so any widget class the layout uses for v_t is accepted.
   */
  public final View vT;

  private ActivityCommentDialogBinding(ConstraintLayout rootView,
      ShapeConstraintLayout conComment, ImageView imgClose,
      PublishCommentView linCommitSus, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView tvCommentNum,
      ShapeTextView tvInput, View vT) {
    this.rootView = rootView;
    this.conComment = conComment;
    this.imgClose = imgClose;
    this.linCommitSus = linCommitSus;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCommentNum = tvCommentNum;
    this.tvInput = tvInput;
    this.vT = vT;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCommentDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCommentDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout root and not the parent;
    // attaching is done below only on request.
    View root = inflater.inflate(R.layout.activity_comment_dialog, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCommentDialogBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.con_comment;
      // The cast requires the layout's con_comment element to be a ShapeConstraintLayout; any
      // other type throws a ClassCastException.
      ShapeConstraintLayout conComment = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conComment == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.linCommit_sus;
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

      id = R.id.tv_comment_num;
      TextView tvCommentNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_input;
      ShapeTextView tvInput = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.v_t;
      // No cast is needed because the field is a View; only absence of the id triggers the break.
      View vT = ViewBindings.findChildViewById(rootView, id);
      if (vT == null) {
        break missingId;
      }

      // All eight views were found. The root cast fails with a ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivityCommentDialogBinding((ConstraintLayout) rootView, conComment, imgClose,
          linCommitSus, recyclerView, refreshLayout, tvCommentNum, tvInput, vT);
    }
    // id still holds the lookup that failed, because each id is assigned before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
