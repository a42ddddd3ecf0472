/*
 * Binds the item_user_moments layout: barriers, several ShapeConstraintLayout blocks, image views,
 * a RecyclerView, a click row, many text views and a nested bottom-block binding, all exposed as
 * final fields. The inflate overloads create the tree and pass it to bind, or callers bind a root
 * inflated elsewhere. bind looks every id up in a fixed order, wraps the included block in
 * LayoutMomentItemBottomBinding, and throws on the first id it cannot find. The object keeps no
 * state beyond these references, which all point into one view tree.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ItemUserMomentsBinding implements ViewBinding {
  /**
   * The inflated root. bind casts it to ConstraintLayout, so a layout with another root type fails
   * with ClassCastException rather than the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers with ids of their own, so bind finds them like any other
   * child and fails if either is absent.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierEnd;

  /**
   * Holds a second binding rather than a raw view. The view found under con_comment_content is
   * wrapped by LayoutMomentItemBottomBinding.bind, and that block's children are reached through
   * this field's own fields.
   */
  @NonNull
  public final LayoutMomentItemBottomBinding conCommentContent;

  /**
   * Same object as rootView, not a separate child: bind sets it from the root itself, so conCon
   * and getRoot() always return one view.
   */
  @NonNull
  public final ConstraintLayout conCon;

  @NonNull
  public final ShapeConstraintLayout conTarget;

  @NonNull
  public final ShapeConstraintLayout conTargetWork;

  @NonNull
  public final ShapeConstraintLayout conWork;

  /**
   * This binding only locates the RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView gridView;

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

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvDelTips;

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
  public final TextView tvWorkTitle;

  @NonNull
  public final TextView tvWorkType;

  /**
   * Private, so instances come only from bind, which passes an argument here only after finding it
   * non-null.
   */
  private ItemUserMomentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierEnd,
      @NonNull LayoutMomentItemBottomBinding conCommentContent,
      @NonNull ConstraintLayout conCon, @NonNull ShapeConstraintLayout conTarget,
      @NonNull ShapeConstraintLayout conTargetWork, @NonNull ShapeConstraintLayout conWork,
      @NonNull RecyclerView gridView, @NonNull RoundImageView imgContent,
      @NonNull ImageView imgHead, @NonNull RoundImageView imgTargetWork,
      @NonNull RoundImageView imgWork, @NonNull LinearLayout linClick,
      @NonNull TextView tvContent, @NonNull TextView tvDate1, @NonNull TextView tvDate2,
      @NonNull TextView tvDelTips, @NonNull TextView tvName, @NonNull TextView tvShowAll,
      @NonNull TextView tvTargetContent, @NonNull TextView tvTargetWorkTitle,
      @NonNull TextView tvTargetWorkType, @NonNull TextView tvTime,
      @NonNull TextView tvWorkTitle, @NonNull TextView tvWorkType) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierEnd = barrierEnd;
    this.conCommentContent = conCommentContent;
    this.conCon = conCon;
    this.conTarget = conTarget;
    this.conTargetWork = conTargetWork;
    this.conWork = conWork;
    this.gridView = gridView;
    this.imgContent = imgContent;
    this.imgHead = imgHead;
    this.imgTargetWork = imgTargetWork;
    this.imgWork = imgWork;
    this.linClick = linClick;
    this.tvContent = tvContent;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvDelTips = tvDelTips;
    this.tvName = tvName;
    this.tvShowAll = tvShowAll;
    this.tvTargetContent = tvTargetContent;
    this.tvTargetWorkTitle = tvTargetWorkTitle;
    this.tvTargetWorkType = tvTargetWorkType;
    this.tvTime = tvTime;
    this.tvWorkTitle = tvWorkTitle;
    this.tvWorkType = tvWorkType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not resolved against any container, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but attaching is done separately below.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_user_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMomentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id. Only the
    // final return avoids the throw after the block.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_end;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.con_comment_content;
      // Fetched as a plain View and then handed to LayoutMomentItemBottomBinding.bind, which
      // resolves the included block's own children.
      View conCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (conCommentContent == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any failure it raises therefore
      // surfaces ahead of a missing id later in this list.
      LayoutMomentItemBottomBinding binding_conCommentContent = LayoutMomentItemBottomBinding.bind(conCommentContent);

      // Taken from the root instead of by id, because ViewBindings.findChildViewById searches only
      // the root's descendants and would not return the root itself. id is not updated here, so
      // this step can never produce the missing-view message.
      ConstraintLayout conCon = (ConstraintLayout) rootView;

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

      // The id is gridView in camelCase, unlike the snake_case ids around it, so a failure here
      // reports that name.
      id = R.id.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date1;
      TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      TextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_del_tips;
      TextView tvDelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDelTips == null) {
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

      // rootView is cast again although conCon already holds the same value, so both constructor
      // slots receive the one root view.
      return new ItemUserMomentsBinding((ConstraintLayout) rootView, barrierBottom, barrierEnd,
          binding_conCommentContent, conCon, conTarget, conTargetWork, conWork, gridView,
          imgContent, imgHead, imgTargetWork, imgWork, linClick, tvContent, tvDate1, tvDate2,
          tvDelTips, tvName, tvShowAll, tvTargetContent, tvTargetWorkTitle, tvTargetWorkType, tvTime,
          tvWorkTitle, tvWorkType);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing tv_time
    // yields a message ending in id/tv_time after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing partially built is returned: the only outcomes are a complete binding or this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
