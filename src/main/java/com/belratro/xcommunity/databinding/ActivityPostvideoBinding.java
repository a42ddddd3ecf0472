/*
 * Binds the views of the activity_postvideo layout to typed fields under a ConstraintLayout root.
 * inflate builds the tree and hands the root to bind. bind resolves twenty-seven children by ID in
 * a fixed order and throws at the first that is absent, naming it. container is the root itself
 * rather than a looked-up child, so it and getRoot return the same object. The constructor is
 * private and called only from bind after every check has passed, so no field is null.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.PublishCommentView;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ActivityPostvideoBinding implements ViewBinding {
  /**
   * Root of the tree; the same object is stored in container, and it is exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeButton, so bind's cast needs the bt_commit2 view to be that widget, not just any
   * button.
   */
  @NonNull
  public final ShapeButton btCommit2;

  @NonNull
  public final ShapeConstraintLayout conAuthor;

  @NonNull
  public final ConstraintLayout conBottom;

  @NonNull
  public final ShapeConstraintLayout conComment;

  @NonNull
  public final ShapeConstraintLayout conRelated;

  /**
   * Set to the root itself by bind rather than found among its children.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as ShapeEditText; a view under ed_comment2 of another type makes bind throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ShapeEditText edComment2;

  @NonNull
  public final FrameLayout fraVideo;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgPause;

  /**
   * Typed as the ui.widget RoundImageView; the view under img_related_work_cover must be that
   * class or a subclass.
   */
  @NonNull
  public final RoundImageView imgRelatedWorkCover;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the ui.widget PublishCommentView, so bind needs the lin_commit_sus view to be that
   * class or a subclass.
   */
  @NonNull
  public final PublishCommentView linCommitSus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvControl;

  /**
   * A ShapeTextView, not a plain TextView; bind's cast fails on any other type under tv_input.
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

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the argument order matches both the field order and bind's call below.
   */
  private ActivityPostvideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btCommit2, @NonNull ShapeConstraintLayout conAuthor,
      @NonNull ConstraintLayout conBottom, @NonNull ShapeConstraintLayout conComment,
      @NonNull ShapeConstraintLayout conRelated, @NonNull ConstraintLayout container,
      @NonNull ShapeEditText edComment2, @NonNull FrameLayout fraVideo,
      @NonNull ImageView imgClose, @NonNull ImageView imgHead, @NonNull ImageView imgMore,
      @NonNull ImageView imgPause, @NonNull RoundImageView imgRelatedWorkCover,
      @NonNull ImageView ivBack, @NonNull PublishCommentView linCommitSus,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SeekBar seekbar, @NonNull Toolbar toolbar, @NonNull TextView tvCollect,
      @NonNull TextView tvComment, @NonNull TextView tvControl, @NonNull ShapeTextView tvInput,
      @NonNull TextView tvLike, @NonNull TextView tvNikeName, @NonNull TextView tvRelatedWorkDesc,
      @NonNull TextView tvRelatedWorkTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCommit2 = btCommit2;
    this.conAuthor = conAuthor;
    this.conBottom = conBottom;
    this.conComment = conComment;
    this.conRelated = conRelated;
    this.container = container;
    this.edComment2 = edComment2;
    this.fraVideo = fraVideo;
    this.imgClose = imgClose;
    this.imgHead = imgHead;
    this.imgMore = imgMore;
    this.imgPause = imgPause;
    this.imgRelatedWorkCover = imgRelatedWorkCover;
    this.ivBack = ivBack;
    this.linCommitSus = linCommitSus;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.seekbar = seekbar;
    this.toolbar = toolbar;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvControl = tvControl;
    this.tvInput = tvInput;
    this.tvLike = tvLike;
    this.tvNikeName = tvNikeName;
    this.tvRelatedWorkDesc = tvRelatedWorkDesc;
    this.tvRelatedWorkTitle = tvRelatedWorkTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostvideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: there is no parent for layout params and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches; the parent, when given, only provides
    // layout params, and the addView below attaches the root, which needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_postvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostvideoBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // Every lookup sets id before searching, so the throw after this block names the lookup that
    // failed; lookups after the first failure never run, so a layout missing both img_close and
    // tv_title reports only img_close.
    missingId: {
      id = R.id.bt_commit2;
      ShapeButton btCommit2 = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btCommit2 == null) {
        break missingId;
      }

      // con_author, con_comment and con_related are cast to ShapeConstraintLayout while con_bottom
      // is a plain ConstraintLayout; each cast must match the class the layout actually creates.
      id = R.id.con_author;
      ShapeConstraintLayout conAuthor = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conAuthor == null) {
        break missingId;
      }

      id = R.id.con_bottom;
      ConstraintLayout conBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conBottom == null) {
        break missingId;
      }

      id = R.id.con_comment;
      ShapeConstraintLayout conComment = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conComment == null) {
        break missingId;
      }

      id = R.id.con_related;
      ShapeConstraintLayout conRelated = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conRelated == null) {
        break missingId;
      }

      // No lookup or null check for container, since it is the root cast here; if the root is not
      // a ConstraintLayout, the ClassCastException is thrown at this point, after the five lookups
      // above have already passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ed_comment2;
      ShapeEditText edComment2 = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (edComment2 == null) {
        break missingId;
      }

      // fraVideo is looked up like the other views here; the lookup goes through
      // ViewBindings.findChildViewById, so a view with this ID must exist under the root.
      id = R.id.fra_video;
      FrameLayout fraVideo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fraVideo == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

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

      id = R.id.img_pause;
      ImageView imgPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPause == null) {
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

      id = R.id.seekbar;
      // A view with the seekbar ID that is not a SeekBar makes this cast throw ClassCastException,
      // which the null check does not catch.
      SeekBar seekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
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

      id = R.id.tv_control;
      TextView tvControl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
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

      // tv_title is the last lookup, so its absence is reported only when all twenty-six views
      // before it were found.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed; the root is passed twice, once as
      // rootView and once as container.
      return new ActivityPostvideoBinding((ConstraintLayout) rootView, btCommit2, conAuthor,
          conBottom, conComment, conRelated, container, edComment2, fraVideo, imgClose, imgHead,
          imgMore, imgPause, imgRelatedWorkCover, ivBack, linCommitSus, recyclerView, refreshLayout,
          seekbar, toolbar, tvCollect, tvComment, tvControl, tvInput, tvLike, tvNikeName,
          tvRelatedWorkDesc, tvRelatedWorkTitle, tvTitle);
    }
    // getResourceName maps the numeric ID to its package:type/name form so the message is
    // readable; when id is R.id.seekbar, the text ends in id/seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
