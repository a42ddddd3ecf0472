/*
 * Inflates or wraps the layout_comment_sus layout, whose ShapeConstraintLayout root is exposed
 * both as rootView and as conComment. It also exposes a ShapeButton, a nested
 * ShapeConstraintLayout, an EditText and three ImageViews. bind checks bt_commit first, then takes
 * the root as conComment, then finds the remaining ids in order, building the binding only if
 * every one exists. The first missing id ends the checks and is thrown as a NullPointerException
 * naming its resource.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutCommentSusBinding implements ViewBinding {

private final ShapeConstraintLayout rootView;

public final ShapeButton btCommit;

/**
 * The same object as rootView; it is never looked up by id.
 */
public final ShapeConstraintLayout conComment;

/**
 * A separate child found under con_edit, not the root.
 */
public final ShapeConstraintLayout conEdit;

public final EditText edReplycomment;

public final ImageView imgComment;

public final ImageView imgDel;

public final ImageView imgSel;

private LayoutCommentSusBinding(ShapeConstraintLayout rootView, ShapeButton btCommit,
    ShapeConstraintLayout conComment, ShapeConstraintLayout conEdit, EditText edReplycomment,
    ImageView imgComment, ImageView imgDel, ImageView imgSel) {
  this.rootView = rootView;
  this.btCommit = btCommit;
  this.conComment = conComment;
  this.conEdit = conEdit;
  this.edReplycomment = edReplycomment;
  this.imgComment = imgComment;
  this.imgDel = imgDel;
  this.imgSel = imgSel;
}

@Override
public ShapeConstraintLayout getRoot() {
  return rootView;
}

public static LayoutCommentSusBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static LayoutCommentSusBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
  // Inflated unattached. When attachToParent is true the root is added below, which needs a
  // non-null parent.
  View root = inflater.inflate(R.layout.layout_comment_sus, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static LayoutCommentSusBinding bind(View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.bt_commit;
    ShapeButton btCommit = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
    if (btCommit == null) {
      break missingId;
    }

    // The root view itself serves as conComment.
    ShapeConstraintLayout conComment = (ShapeConstraintLayout) rootView;

    // The root cast to ShapeConstraintLayout has already run here, so a root of another type
    // throws ClassCastException only after bt_commit is found. If bt_commit is missing, the
    // NullPointerException comes first.
    id = R.id.con_edit;
    ShapeConstraintLayout conEdit = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (conEdit == null) {
      break missingId;
    }

    id = R.id.ed_replycomment;
    EditText edReplycomment = (EditText) ViewBindings.findChildViewById(rootView, id);
    if (edReplycomment == null) {
      break missingId;
    }

    id = R.id.img_comment;
    ImageView imgComment = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imgComment == null) {
      break missingId;
    }

    id = R.id.img_del;
    ImageView imgDel = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imgDel == null) {
      break missingId;
    }

    id = R.id.img_sel;
    ImageView imgSel = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imgSel == null) {
      break missingId;
    }

    return new LayoutCommentSusBinding((ShapeConstraintLayout) rootView, btCommit, conComment, conEdit, edReplycomment, imgComment, imgDel, imgSel);
  }
  // Example: if every view is found except img_del, id is R.id.img_del and img_sel is never
  // checked.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
