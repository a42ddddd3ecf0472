/*
 * Binds the activity_msg_to_friend layout. inflate creates the tree and passes it to bind, which
 * treats the root as container and looks up six required descendants by id. If one is missing,
 * bind throws with its resource name, so every instance it returns has every field set.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMsgToFriendBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is taken from the root by a cast, not by a lookup.
   */
  public final ConstraintLayout container;

  /**
   * Typed as TextView, so the view with id iv_back must be a TextView or a subclass, or the cast
   * in bind throws ClassCastException.
   */
  public final TextView ivBack;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final ShapeTextView tvCommit;

  public final TextView tvTitle;

  private ActivityMsgToFriendBinding(ConstraintLayout rootView,
      ConstraintLayout container, TextView ivBack,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      Toolbar toolbar, ShapeTextView tvCommit, TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvCommit = tvCommit;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMsgToFriendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMsgToFriendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not parent, is returned. Manual attaching follows only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_msg_to_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMsgToFriendBinding bind(View rootView) {
    int id;
    missingId: {
      // If the root is not a ConstraintLayout, this cast fails before any lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each lookup sets id first, so a break leaves it naming the first missing view. Views found
      // earlier are discarded along with the thrown exception.
      id = R.id.iv_back;
      TextView ivBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      ShapeTextView tvCommit = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views. The root is passed both as rootView and
      // as container.
      return new ActivityMsgToFriendBinding((ConstraintLayout) rootView, container, ivBack,
          recyclerView, refreshLayout, toolbar, tvCommit, tvTitle);
    }
    // Resolves the numeric id of the first missing view into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
