/*
 * Binds the views of the item_feeds_posts_work_drainge layout to typed fields, so callers reach
 * them without their own lookups. Both inflate overloads inflate the layout, add it to a parent if
 * asked, and hand the root to bind. bind is also the entry point for a root that was inflated
 * elsewhere. It looks up all ten required children by id in a fixed order and builds the object
 * only when every one is found, so each public field is non-null once an instance exists.
 * Instances hold no other state.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemFeedsPostsWorkDraingeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its declared class is ShapeConstraintLayout, so
   * bind needs the root to be exactly that kind of layout.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout conRelatedWork;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final RoundImageView imgRelatedWork;

  @NonNull
  public final TextView tvLikesNum;

  @NonNull
  public final TextView tvRelatedWorkTitle;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNum;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null.
   */
  private ItemFeedsPostsWorkDraingeBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conRelatedWork, @NonNull ImageView imgHead,
      @NonNull RoundImageView imgRelatedWork, @NonNull TextView tvLikesNum,
      @NonNull TextView tvRelatedWorkTitle, @NonNull TextView tvTag1, @NonNull TextView tvTag2,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull TextView tvUserNum) {
    this.rootView = rootView;
    this.conRelatedWork = conRelatedWork;
    this.imgHead = imgHead;
    this.imgRelatedWork = imgRelatedWork;
    this.tvLikesNum = tvLikesNum;
    this.tvRelatedWorkTitle = tvRelatedWorkTitle;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvUserNum = tvUserNum;
  }

  /**
   * Narrows ViewBinding's getRoot to the root's real class, so callers can use
   * ShapeConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container from which to build layout params
   * for the root; whoever adds the view later must supply them.
   */
  @NonNull
  public static ItemFeedsPostsWorkDraingeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself. The parent is still passed
   * so the inflater can build layout params of the parent's type for the root. attachToParent true
   * needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ItemFeedsPostsWorkDraingeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feeds_posts_work_drainge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception comes with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first absent id in lookup order. For example, if
   * tv_tag2 and tv_user_num are both missing, only tv_tag2 is reported.
   */
  @NonNull
  public static ItemFeedsPostsWorkDraingeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor. Leaving the
    // block this way is the only path to the throw below, and id then holds the id that was not
    // found.
    missingId: {
      id = R.id.con_related_work;
      // A child with this id but of another class fails the cast with ClassCastException rather
      // than the NullPointerException below.
      ShapeConstraintLayout conRelatedWork = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.con_related_work);
      if (conRelatedWork == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_related_work;
      RoundImageView imgRelatedWork = (RoundImageView) ViewBindings.findChildViewById(rootView, R.id.img_related_work);
      if (imgRelatedWork == null) {
        break missingId;
      }

      id = R.id.tv_likes_num;
      TextView tvLikesNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_likes_num);
      if (tvLikesNum == null) {
        break missingId;
      }

      id = R.id.tv_related_work_title;
      TextView tvRelatedWorkTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_related_work_title);
      if (tvRelatedWorkTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tag1);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tag2);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_num;
      TextView tvUserNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_user_num);
      if (tvUserNum == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if bind is given a root that is not a
      // ShapeConstraintLayout.
      return new ItemFeedsPostsWorkDraingeBinding((ShapeConstraintLayout) rootView, conRelatedWork,
          imgHead, imgRelatedWork, tvLikesNum, tvRelatedWorkTitle, tvTag1, tvTag2, tvTitle,
          tvUserName, tvUserNum);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads like
    // a name ending in id/tv_user_num rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
