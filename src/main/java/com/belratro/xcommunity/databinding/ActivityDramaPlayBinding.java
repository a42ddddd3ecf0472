/*
 * Binds the drama playback screen's layout to typed views. inflate creates the tree from
 * R.layout.activity_drama_play, and bind collects eight required children by id before calling the
 * private constructor. A binding exists only when all eight were found; otherwise a
 * NullPointerException names the first missing resource. The root must be a ConstraintLayout,
 * because the root is cast to that type when the binding is built.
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
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every public field points into the single tree passed to bind and is fixed at construction.
 */
public final class ActivityDramaPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two ShapeConstraintLayout fields are looked up first, so a layout missing both reports
   * con_bottom.
   */
  @NonNull
  public final ShapeConstraintLayout conBottom;

  @NonNull
  public final ShapeConstraintLayout conCollectTip;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ShapeTextView tvEpisodeTitle;

  @NonNull
  public final TextView tvTosee;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Reachable only from bind, which has already checked each argument for null.
   */
  private ActivityDramaPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conBottom, @NonNull ShapeConstraintLayout conCollectTip,
      @NonNull ImageView imgUp, @NonNull ImageView ivBack, @NonNull Toolbar toolbar,
      @NonNull ShapeTextView tvEpisodeTitle, @NonNull TextView tvTosee,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.conBottom = conBottom;
    this.conCollectTip = conCollectTip;
    this.imgUp = imgUp;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvEpisodeTitle = tvEpisodeTitle;
    this.tvTosee = tvTosee;
    this.viewpager2 = viewpager2;
  }

  /**
   * Returns the same root view that bind received, ready to be set as content or added to a
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so no container takes part.
   */
  @NonNull
  public static ActivityDramaPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityDramaPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root, as bind
    // expects; attaching happens below.
    View root = inflater.inflate(R.layout.activity_drama_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root has no separate field here and is only cast at construction, so a root that is not a
   * ConstraintLayout passes every lookup and fails at the final cast.
   */
  @NonNull
  public static ActivityDramaPlayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.con_bottom;
      ShapeConstraintLayout conBottom =
          (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conBottom == null) {
        break missingId;
      }

      id = R.id.con_collect_tip;
      ShapeConstraintLayout conCollectTip =
          (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conCollectTip == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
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

      id = R.id.tv_episode_title;
      ShapeTextView tvEpisodeTitle = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_tosee;
      TextView tvTosee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTosee == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new ActivityDramaPlayBinding((ConstraintLayout) rootView, conBottom, conCollectTip,
          imgUp, ivBack, toolbar, tvEpisodeTitle, tvTosee, viewpager2);
    }
    // Turns the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
