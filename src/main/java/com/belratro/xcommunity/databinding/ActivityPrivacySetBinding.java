/*
 * Binds the activity_privacy_set layout to typed fields, so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up eleven child views by id, casts each one to its declared class and passes them with the root
 * to the private constructor. Code that already holds an inflated tree can call bind directly. A
 * binding is returned only when every field is non-null; any missing view aborts with an exception
 * instead.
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

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPrivacySetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conCollect;

  @NonNull
  public final ConstraintLayout conComment;

  @NonNull
  public final ConstraintLayout conPlaying;

  @NonNull
  public final ImageView imgCollectSel;

  @NonNull
  public final ImageView imgCommentSel;

  @NonNull
  public final ImageView imgPlayingSel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeLinearLayout lin2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInteractive;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * view.
   */
  private ActivityPrivacySetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conCollect, @NonNull ConstraintLayout conComment,
      @NonNull ConstraintLayout conPlaying, @NonNull ImageView imgCollectSel,
      @NonNull ImageView imgCommentSel, @NonNull ImageView imgPlayingSel,
      @NonNull ImageView ivBack, @NonNull ShapeLinearLayout lin2, @NonNull Toolbar toolbar,
      @NonNull TextView tvInteractive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.conCollect = conCollect;
    this.conComment = conComment;
    this.conPlaying = conPlaying;
    this.imgCollectSel = imgCollectSel;
    this.imgCommentSel = imgCommentSel;
    this.imgPlayingSel = imgPlayingSel;
    this.ivBack = ivBack;
    this.lin2 = lin2;
    this.toolbar = toolbar;
    this.tvInteractive = tvInteractive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done afterwards by addView. The parent, when given,
    // still supplies layout params to the root. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_privacy_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // The labelled block lets each failed lookup jump past the return to the error path below.
    // Control reaches that path only through a break.
    missingId: {
      // Lookup order decides which id is reported. If both con_comment and tv_title are absent,
      // con_comment is checked first, so its name is the one thrown.
      id = R.id.con_collect;
      // A view found under this id but of a different class makes the cast throw
      // ClassCastException before the null check is reached.
      ConstraintLayout conCollect = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conCollect == null) {
        break missingId;
      }

      id = R.id.con_comment;
      ConstraintLayout conComment = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conComment == null) {
        break missingId;
      }

      id = R.id.con_playing;
      ConstraintLayout conPlaying = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conPlaying == null) {
        break missingId;
      }

      id = R.id.img_collect_sel;
      ImageView imgCollectSel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCollectSel == null) {
        break missingId;
      }

      id = R.id.img_comment_sel;
      ImageView imgCommentSel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCommentSel == null) {
        break missingId;
      }

      id = R.id.img_playing_sel;
      ImageView imgPlayingSel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlayingSel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin2;
      ShapeLinearLayout lin2 = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_interactive;
      TextView tvInteractive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInteractive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A tree whose top is another class therefore
      // fails with ClassCastException even when every child is found.
      return new ActivityPrivacySetBinding((ConstraintLayout) rootView, conCollect, conComment,
          conPlaying, imgCollectSel, imgCommentSel, imgPlayingSel, ivBack, lin2, toolbar,
          tvInteractive, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like :id/con_collect rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is raised as an exception rather than a null result, so callers never hold a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
