/*
 * Holds direct references to the views of the activity_interactive_fiction_detail layout so that
 * callers do not repeat id lookups. A caller either uses an inflate overload, which builds the
 * view tree and passes it to bind, or calls bind on a tree that already exists. bind looks up
 * twenty-one required descendants by id, in a fixed order, and only then calls the private
 * constructor, which stores them in final fields. If any required view is absent, bind throws
 * instead of returning a partly filled object, so every public field of an instance is non-null.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.PublishCommentView;
import com.belratro.xcommunity.ui.widget.UnLockFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityInteractiveFictionDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is the same view that was passed to bind, cast to ConstraintLayout,
   * and it is exposed only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appbar;

  public final ShapeConstraintLayout commentConBottom;

  public final ShapeConstraintLayout detailConBottom;

  public final UnLockFrameLayout fraUnlock;

  public final ImageView imgBack;

  public final ImageView imgBg;

  public final ImageView imgBgG;

  public final ShapeImageView imgCover;

  public final PublishCommentView publishCommentV;

  public final TabLayout tabLayout;

  public final LinearLayout tagLin;

  public final Toolbar toolbar;

  public final TextView tvAuthor;

  public final TextView tvAuthor2;

  public final ShapeTextView tvCollect1;

  public final ShapeTextView tvCollect2;

  public final ShapeTextView tvInput;

  public final TextView tvPlayerNum;

  public final TextView tvTitle;

  public final TextView tvTitle2;

  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind. bind calls it only after every lookup has returned
   * a non-null view; the constructor itself checks nothing.
   */
  private ActivityInteractiveFictionDetailBinding(ConstraintLayout rootView,
      AppBarLayout appbar, ShapeConstraintLayout commentConBottom,
      ShapeConstraintLayout detailConBottom, UnLockFrameLayout fraUnlock,
      ImageView imgBack, ImageView imgBg, ImageView imgBgG,
      ShapeImageView imgCover, PublishCommentView publishCommentV,
      TabLayout tabLayout, LinearLayout tagLin, Toolbar toolbar,
      TextView tvAuthor, TextView tvAuthor2, ShapeTextView tvCollect1,
      ShapeTextView tvCollect2, ShapeTextView tvInput,
      TextView tvPlayerNum, TextView tvTitle, TextView tvTitle2,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.commentConBottom = commentConBottom;
    this.detailConBottom = detailConBottom;
    this.fraUnlock = fraUnlock;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.imgBgG = imgBgG;
    this.imgCover = imgCover;
    this.publishCommentV = publishCommentV;
    this.tabLayout = tabLayout;
    this.tagLin = tagLin;
    this.toolbar = toolbar;
    this.tvAuthor = tvAuthor;
    this.tvAuthor2 = tvAuthor2;
    this.tvCollect1 = tvCollect1;
    this.tvCollect2 = tvCollect2;
    this.tvInput = tvInput;
    this.tvPlayerNum = tvPlayerNum;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no parent layout parameters are applied to the root. Adding the root to a
   * window or view is left to the caller, for example through setContentView.
   */
  public static ActivityInteractiveFictionDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInteractiveFictionDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. With false, the
    // inflater returns the layout's own root rather than the parent, so bind receives the right
    // view; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_interactive_fiction_detail, parent, false);
    // parent must be non-null when attachToParent is true. The one-argument inflate passes false,
    // so its null parent is never used.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains the required ids, whether it was inflated here or elsewhere.
   * The root must itself be a ConstraintLayout, or the cast in the final return throws
   * ClassCastException.
   */
  public static ActivityInteractiveFictionDetailBinding bind(View rootView) {
    // Before each lookup, id is set to the resource id being searched for. When a lookup fails, it
    // therefore still names the failing view for the message after the block.
    int id;
    // Labelled block: each failed lookup breaks out of it, which skips the return and falls
    // through to the throw. Since the block ends in a return, the code after it runs only on a
    // break.
    missingId: {
      // Lookups stop at the first absent view. For example, if both tv_title and viewPager were
      // missing, the error would name only tv_title, because it is checked first. Each cast also
      // requires the found view to be of the declared type or a subclass; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.comment_con_bottom;
      ShapeConstraintLayout commentConBottom = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentConBottom == null) {
        break missingId;
      }

      id = R.id.detail_con_bottom;
      ShapeConstraintLayout detailConBottom = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailConBottom == null) {
        break missingId;
      }

      id = R.id.fra_unlock;
      UnLockFrameLayout fraUnlock = (UnLockFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fraUnlock == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_bg_g;
      ImageView imgBgG = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBgG == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ShapeImageView imgCover = (ShapeImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.publish_comment_v;
      PublishCommentView publishCommentV = (PublishCommentView) ViewBindings.findChildViewById(rootView, id);
      if (publishCommentV == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tag_lin;
      LinearLayout tagLin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagLin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_author2;
      TextView tvAuthor2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor2 == null) {
        break missingId;
      }

      id = R.id.tv_collect_1;
      ShapeTextView tvCollect1 = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollect1 == null) {
        break missingId;
      }

      id = R.id.tv_collect_2;
      ShapeTextView tvCollect2 = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollect2 == null) {
        break missingId;
      }

      id = R.id.tv_input;
      ShapeTextView tvInput = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_player_num;
      TextView tvPlayerNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views, so every argument here
      // is non-null.
      return new ActivityInteractiveFictionDetailBinding((ConstraintLayout) rootView, appbar,
          commentConBottom, detailConBottom, fraUnlock, imgBack, imgBg, imgBgG, imgCover,
          publishCommentV, tabLayout, tagLin, toolbar, tvAuthor, tvAuthor2, tvCollect1, tvCollect2,
          tvInput, tvPlayerNum, tvTitle, tvTitle2, viewPager);
    }
    // Turns the numeric id left in id into its full resource name, in the form package:type/entry,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the resource name of the first
    // view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
