/*
 * Binds the activity_main layout. inflate passes the built tree to bind, which looks up eight
 * required descendants by id and stores them with the root. container is not looked up: it is the
 * root itself, cast to ConstraintLayout, so it equals rootView. A missing descendant makes bind
 * throw with that view's resource name instead of returning an instance.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout conHome;

  public final ConstraintLayout conMine;

  /**
   * Same reference as rootView, since bind obtains both by casting the root view.
   */
  public final ConstraintLayout container;

  public final ImageView imgHome;

  public final ImageView imgMine;

  public final FrameLayout navHostFragmentActivityMain;

  public final ConstraintLayout navView;

  public final TextView tvHome;

  public final TextView tvMine;

  private ActivityMainBinding(ConstraintLayout rootView,
      ConstraintLayout conHome, ConstraintLayout conMine,
      ConstraintLayout container, ImageView imgHome, ImageView imgMine,
      FrameLayout navHostFragmentActivityMain, ConstraintLayout navView,
      TextView tvHome, TextView tvMine) {
    this.rootView = rootView;
    this.conHome = conHome;
    this.conMine = conMine;
    this.container = container;
    this.imgHome = imgHome;
    this.imgMine = imgMine;
    this.navHostFragmentActivityMain = navHostFragmentActivityMain;
    this.navView = navView;
    this.tvHome = tvHome;
    this.tvMine = tvMine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. It is added to parent only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and each of the eight ids must resolve to a view of the
   * type it is cast to.
   */
  public static ActivityMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.con_home;
      ConstraintLayout conHome = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conHome == null) {
        break missingId;
      }

      id = R.id.con_mine;
      ConstraintLayout conMine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conMine == null) {
        break missingId;
      }

      // Sits between lookups but leaves id unchanged, so a later failure still reports the correct
      // view. If the root is not a ConstraintLayout, this throws ClassCastException, but only
      // after con_home and con_mine were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img_home;
      ImageView imgHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.img_mine;
      ImageView imgMine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMine == null) {
        break missingId;
      }

      // The view with this id must be a FrameLayout or a subclass, or the cast throws.
      id = R.id.nav_host_fragment_activity_main;
      FrameLayout navHostFragmentActivityMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityMain == null) {
        break missingId;
      }

      id = R.id.nav_view;
      ConstraintLayout navView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is passed twice, for rootView and
      // for container.
      return new ActivityMainBinding((ConstraintLayout) rootView, conHome, conMine, container,
          imgHome, imgMine, navHostFragmentActivityMain, navView, tvHome, tvMine);
    }
    // Converts the id of the first missing view into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
