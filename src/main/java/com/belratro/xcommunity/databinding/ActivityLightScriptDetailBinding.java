/*
 * Binds the activity_light_script_detail layout. inflate builds the tree and passes it to bind,
 * which finds seven required views by id, in declaration order, before handing them to the private
 * constructor. A missing view stops bind with an exception that names its id, so an instance
 * exists only with all fields set.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.UnLockFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityLightScriptDetailBinding implements ViewBinding {
  /**
   * The same object that was given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final ShapeConstraintLayout detailConBottom;

  public final UnLockFrameLayout fraUnlock;

  public final ImageView ivBack;

  public final Toolbar toolbar;

  public final TextView tvCollect;

  public final TextView tvCommentNum;

  public final ViewPager2 viewpager2;

  private ActivityLightScriptDetailBinding(ConstraintLayout rootView,
      ShapeConstraintLayout detailConBottom, UnLockFrameLayout fraUnlock,
      ImageView ivBack, Toolbar toolbar, TextView tvCollect,
      TextView tvCommentNum, ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.detailConBottom = detailConBottom;
    this.fraUnlock = fraUnlock;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvCollect = tvCollect;
    this.tvCommentNum = tvCommentNum;
    this.viewpager2 = viewpager2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLightScriptDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLightScriptDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflater returns the layout root rather than parent. The
    // root is added to parent by hand only when attachToParent is true, and that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_light_script_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout and must contain all seven ids. Views are
   * matched by id alone, and each one must be an instance of the type it is cast to.
   */
  public static ActivityLightScriptDetailBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's resource id. The
    // code after the block turns that id into the error message.
    missingId: {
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

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tv_comment_num;
      TextView tvCommentNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      // Last lookup. If only this one fails, the error names viewpager2, even though the six
      // earlier views were found.
      id = R.id.viewpager2;
      ViewPager2 viewpager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      return new ActivityLightScriptDetailBinding((ConstraintLayout) rootView, detailConBottom,
          fraUnlock, ivBack, toolbar, tvCollect, tvCommentNum, viewpager2);
    }
    // Resolves the failing numeric id to its package:type/entry name for the exception text below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
