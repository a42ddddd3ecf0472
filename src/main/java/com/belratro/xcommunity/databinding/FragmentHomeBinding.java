/*
 * Binds the home screen layout, whose root is a CoordinatorLayout, and exposes nine required child
 * views as public final fields: the app bar, the user area, a tab strip, a ViewPager2 and several
 * text and image views. inflate creates the tree and passes its root to bind. bind finds each view
 * by id in a fixed order and builds the binding only if all nine exist. The first missing id ends
 * the search and is reported in a NullPointerException. Callers get a fully populated binding or
 * nothing at all.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable, and each one refers to views from a single inflated tree.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout conUser;

  @NonNull
  public final ShapeImageView imgHead;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ShapeTextView tvCoinNum;

  @NonNull
  public final ShapeTextView tvDiamondNum;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ConstraintLayout conTop;

  /**
   * Field assignment order has no effect, because every final field is set exactly once before the
   * constructor returns and nothing reads them during construction.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout conUser, @NonNull ShapeImageView imgHead,
      @NonNull TabLayout tabLayout, @NonNull ShapeTextView tvCoinNum,
      @NonNull ShapeTextView tvDiamondNum, @NonNull TextView tvUserName,
      @NonNull ViewPager2 viewPager,
      @NonNull ConstraintLayout conTop) {
    this.conTop = conTop;
    this.rootView = rootView;
    this.appbar = appbar;
    this.conUser = conUser;
    this.imgHead = imgHead;
    this.tabLayout = tabLayout;
    this.tvCoinNum = tvCoinNum;
    this.tvDiamondNum = tvDiamondNum;
    this.tvUserName = tvUserName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams during inflation. It is attached separately
    // afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Views are checked in this order, and id always holds the id of the view being looked up.
      // If, say, tabLayout is missing, the lookups for tv_coin_num and the later views never run.
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.con_user;
      ConstraintLayout conUser = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conUser == null) {
        break missingId;
      }

      id = R.id.img_head;
      ShapeImageView imgHead = (ShapeImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      ShapeTextView tvCoinNum = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_diamond_num;
      ShapeTextView tvDiamondNum = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.con_top;
      // No explicit cast is needed here, because findChildViewById is generic and infers
      // ConstraintLayout from the assignment. A view of another type under this id still fails
      // with a ClassCastException.
      ConstraintLayout conTop = ViewBindings.findChildViewById(rootView, id);
      if (conTop == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws before any binding
      // exists.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, appbar, conUser, imgHead,
          tabLayout, tvCoinNum, tvDiamondNum, tvUserName, viewPager, conTop);
    }
    // Turns the numeric id into its package:type/entry resource name so the exception shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
