/*
 * Binds the views of the moments detail layout to final, typed fields so callers reach each one
 * without their own findViewById calls. Both inflate overloads inflate
 * R.layout.activity_moments_detail and pass the root to bind. bind looks up every child view by ID
 * and calls the private constructor only if all are found. A missing view stops binding with an
 * exception naming its ID. After that the object holds fixed references and has no other state.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.velmerio.avg.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belratro.xcommunity.ui.widget.PublishCommentView;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ActivityMomentsDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. bind casts the view it is given to
   * ConstraintLayout, so this layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and non-null. bind builds an instance only after each lookup
   * has found its view, so callers need no null checks on these fields.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout commentConBottom;

  @NonNull
  public final ShapeConstraintLayout conTarget;

  @NonNull
  public final ShapeConstraintLayout conTargetWork;

  @NonNull
  public final ShapeConstraintLayout conWork;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Bound from the grid_view ID, separately from recyclerView, which uses recycler_view. The two
   * fields are always distinct widgets.
   */
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final RoundImageView imgContent;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final RoundImageView imgTargetWork;

  @NonNull
  public final RoundImageView imgWork;

  @NonNull
  public final LinearLayout linClick;

  /**
   * Typed as PublishCommentView, not as a layout class. A view with the lin_commit_sus ID must be
   * that class or a subclass, or bind fails on the cast.
   */
  @NonNull
  public final PublishCommentView linCommitSus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvComTips;

  @NonNull
  public final TextView tvCommentNum2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelTips;

  @NonNull
  public final ShapeTextView tvInput;

  @NonNull
  public final ShapeTextView tvLikeInfo;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final TextView tvTargetContent;

  @NonNull
  public final TextView tvTargetWorkTitle;

  @NonNull
  public final TextView tvTargetWorkType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkTitle;

  @NonNull
  public final TextView tvWorkType;

  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only way to get an instance. The constructor checks nothing itself; it
   * relies on bind having found every argument.
   */
  private ActivityMomentsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout commentConBottom, @NonNull ShapeConstraintLayout conTarget,
      @NonNull ShapeConstraintLayout conTargetWork, @NonNull ShapeConstraintLayout conWork,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView gridView,
      @NonNull ImageView imgBack, @NonNull ImageView imgComment, @NonNull RoundImageView imgContent,
      @NonNull ImageView imgHead, @NonNull RoundImageView imgTargetWork,
      @NonNull RoundImageView imgWork, @NonNull LinearLayout linClick,
      @NonNull PublishCommentView linCommitSus, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvComTips, @NonNull TextView tvCommentNum2, @NonNull TextView tvContent,
      @NonNull TextView tvDelTips, @NonNull ShapeTextView tvInput,
      @NonNull ShapeTextView tvLikeInfo, @NonNull TextView tvLikeNum, @NonNull TextView tvName,
      @NonNull TextView tvShowAll, @NonNull TextView tvTargetContent,
      @NonNull TextView tvTargetWorkTitle, @NonNull TextView tvTargetWorkType,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvWorkTitle,
      @NonNull TextView tvWorkType, @NonNull View vLine) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.commentConBottom = commentConBottom;
    this.conTarget = conTarget;
    this.conTargetWork = conTargetWork;
    this.conWork = conWork;
    this.coordinatorLayout = coordinatorLayout;
    this.gridView = gridView;
    this.imgBack = imgBack;
    this.imgComment = imgComment;
    this.imgContent = imgContent;
    this.imgHead = imgHead;
    this.imgTargetWork = imgTargetWork;
    this.imgWork = imgWork;
    this.linClick = linClick;
    this.linCommitSus = linCommitSus;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvComTips = tvComTips;
    this.tvCommentNum2 = tvCommentNum2;
    this.tvContent = tvContent;
    this.tvDelTips = tvDelTips;
    this.tvInput = tvInput;
    this.tvLikeInfo = tvLikeInfo;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvShowAll = tvShowAll;
    this.tvTargetContent = tvTargetContent;
    this.tvTargetWorkTitle = tvTargetWorkTitle;
    this.tvTargetWorkType = tvTargetWorkType;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWorkTitle = tvWorkTitle;
    this.tvWorkType = tvWorkType;
    this.vLine = vLine;
  }

  /**
   * Returns the exact ConstraintLayout that bind received, not a new view. The fields all point
   * into this one tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes have nothing to resolve against and
   * are dropped. The caller attaches or displays the returned root itself.
   */
  @NonNull
  public static ActivityMomentsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When it is true, parent.addView is
   * called directly on it.
   */
  @NonNull
  public static ActivityMomentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params suited to it.
    // Attaching stays false here and is done below with addView. This way the result is always the
    // inflated root, never the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_moments_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a view is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, whether fresh from inflate or already on screen.
   * rootView must be a ConstraintLayout, and every ID below must exist among its descendants.
   */
  @NonNull
  public static ActivityMomentsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. When a lookup fails and break leaves the block, id still holds
    // the ID that was not found. Getting to the end of the block means every view exists, and the
    // method returns from inside it.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches beneath rootView and returns a generic type, which is cast to
      // the local variable's type. A view with the right ID but the wrong class causes a
      // ClassCastException here, not the missing-view exception.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first failure. If both
      // collapsing_toolbar_layout and tv_time are absent, only collapsing_toolbar_layout is
      // reported.
      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.comment_con_bottom;
      ConstraintLayout commentConBottom = ViewBindings.findChildViewById(rootView, id);
      if (commentConBottom == null) {
        break missingId;
      }

      id = R.id.con_target;
      ShapeConstraintLayout conTarget = ViewBindings.findChildViewById(rootView, id);
      if (conTarget == null) {
        break missingId;
      }

      id = R.id.con_target_work;
      ShapeConstraintLayout conTargetWork = ViewBindings.findChildViewById(rootView, id);
      if (conTargetWork == null) {
        break missingId;
      }

      id = R.id.con_work;
      ShapeConstraintLayout conWork = ViewBindings.findChildViewById(rootView, id);
      if (conWork == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.grid_view;
      // A failure here reports grid_view even if recycler_view further down is also missing.
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_comment;
      ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.img_content;
      RoundImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_target_work;
      RoundImageView imgTargetWork = ViewBindings.findChildViewById(rootView, id);
      if (imgTargetWork == null) {
        break missingId;
      }

      id = R.id.img_work;
      RoundImageView imgWork = ViewBindings.findChildViewById(rootView, id);
      if (imgWork == null) {
        break missingId;
      }

      id = R.id.lin_click;
      LinearLayout linClick = ViewBindings.findChildViewById(rootView, id);
      if (linClick == null) {
        break missingId;
      }

      id = R.id.lin_commit_sus;
      // The cast to PublishCommentView happens here, before the null check.
      PublishCommentView linCommitSus = ViewBindings.findChildViewById(rootView, id);
      if (linCommitSus == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_com_tips;
      TextView tvComTips = ViewBindings.findChildViewById(rootView, id);
      if (tvComTips == null) {
        break missingId;
      }

      id = R.id.tv_comment_num2;
      TextView tvCommentNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_del_tips;
      TextView tvDelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDelTips == null) {
        break missingId;
      }

      id = R.id.tv_input;
      ShapeTextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_like_info;
      ShapeTextView tvLikeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeInfo == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_show_all;
      TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      id = R.id.tv_target_content;
      TextView tvTargetContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetContent == null) {
        break missingId;
      }

      id = R.id.tv_target_work_title;
      TextView tvTargetWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWorkTitle == null) {
        break missingId;
      }

      id = R.id.tv_target_work_type;
      TextView tvTargetWorkType = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWorkType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_title;
      TextView tvWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_type;
      TextView tvWorkType = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkType == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Looked up as a plain View, so a widget of any class with the v_line ID passes.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ActivityMomentsDetailBinding((ConstraintLayout) rootView, appbar,
          collapsingToolbarLayout, commentConBottom, conTarget, conTargetWork, conWork,
          coordinatorLayout, gridView, imgBack, imgComment, imgContent, imgHead, imgTargetWork,
          imgWork, linClick, linCommitSus, recyclerView, refreshLayout, toolbar, tvComTips,
          tvCommentNum2, tvContent, tvDelTips, tvInput, tvLikeInfo, tvLikeNum, tvName, tvShowAll,
          tvTargetContent, tvTargetWorkTitle, tvTargetWorkType, tvTime, tvTitle, tvWorkTitle,
          tvWorkType, vLine);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name; for example, a missing tv_time gives a message ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract. A caller that must handle a
    // layout lacking one of these IDs has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
