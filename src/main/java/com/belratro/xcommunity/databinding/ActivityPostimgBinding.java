/*
 * Binds the views of the activity_postimg layout to typed fields under a ConstraintLayout root.
 * inflate creates the tree and forwards its root to bind. bind resolves seventeen children by ID
 * in a fixed order and stops at the first one that is absent, turning its ID into a resource name
 * for the exception message. container is not looked up: bind reuses the root itself, so container
 * and getRoot return the same object. The constructor runs only after every lookup has passed, so
 * no field is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.PublishCommentView;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ActivityPostimgBinding implements ViewBinding {
  /**
   * Same object as container; kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conBottom;

  @NonNull
  public final ShapeConstraintLayout conRelated;

  /**
   * Not a child view: bind assigns the root itself here, so any change made through container is a
   * change to the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgMore;

  /**
   * Typed as the ui.widget RoundImageView, so the view under img_related_work_cover must be that
   * class or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final RoundImageView imgRelatedWorkCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PublishCommentView linCommitSus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  /**
   * Typed as ShapeTextView rather than TextView, so the tv_input view must be that widget.
   */
  @NonNull
  public final ShapeTextView tvInput;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvRelatedWorkDesc;

  @NonNull
  public final TextView tvRelatedWorkTitle;

  private ActivityPostimgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conBottom, @NonNull ShapeConstraintLayout conRelated,
      @NonNull ConstraintLayout container, @NonNull ImageView imgHead, @NonNull ImageView imgMore,
      @NonNull RoundImageView imgRelatedWorkCover, @NonNull ImageView ivBack,
      @NonNull PublishCommentView linCommitSus, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvCollect, @NonNull TextView tvComment, @NonNull ShapeTextView tvInput,
      @NonNull TextView tvLike, @NonNull TextView tvNikeName, @NonNull TextView tvRelatedWorkDesc,
      @NonNull TextView tvRelatedWorkTitle) {
    this.rootView = rootView;
    this.conBottom = conBottom;
    this.conRelated = conRelated;
    this.container = container;
    this.imgHead = imgHead;
    this.imgMore = imgMore;
    this.imgRelatedWorkCover = imgRelatedWorkCover;
    this.ivBack = ivBack;
    this.linCommitSus = linCommitSus;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvInput = tvInput;
    this.tvLike = tvLike;
    this.tvNikeName = tvNikeName;
    this.tvRelatedWorkDesc = tvRelatedWorkDesc;
    this.tvRelatedWorkTitle = tvRelatedWorkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostimgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: there is no parent to take layout params from and nothing to
    // attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent, if given, only supplies layout params, and the
    // explicit addView below does the attaching, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_postimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostimgBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup first stores its ID in id, so when a break leaves this block, id names the view
    // that was missing; for example, a layout that lacks img_more but has everything before it
    // reports img_more and never checks the rest.
    missingId: {
      id = R.id.con_bottom;
      ConstraintLayout conBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conBottom == null) {
        break missingId;
      }

      id = R.id.con_related;
      ShapeConstraintLayout conRelated = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conRelated == null) {
        break missingId;
      }

      // container needs no lookup or null check because it is the root passed in; if the root is
      // not a ConstraintLayout, this cast throws here, after con_bottom and con_related have
      // already been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img_head;
      ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_related_work_cover;
      RoundImageView imgRelatedWorkCover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRelatedWorkCover == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin_commit_sus;
      // The cast to PublishCommentView throws ClassCastException if lin_commit_sus exists but is
      // some other view type; the null check only catches a missing view.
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

      id = R.id.tv_input;
      ShapeTextView tvInput = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_nike_name;
      TextView tvNikeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tv_related_work_desc;
      TextView tvRelatedWorkDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedWorkDesc == null) {
        break missingId;
      }

      id = R.id.tv_related_work_title;
      TextView tvRelatedWorkTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedWorkTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; rootView and container receive the same
      // object.
      return new ActivityPostimgBinding((ConstraintLayout) rootView, conBottom, conRelated,
          container, imgHead, imgMore, imgRelatedWorkCover, ivBack, linCommitSus, recyclerView,
          refreshLayout, toolbar, tvCollect, tvComment, tvInput, tvLike, tvNikeName,
          tvRelatedWorkDesc, tvRelatedWorkTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
