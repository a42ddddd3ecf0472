/*
 * Binds the interactive-fiction comment layout. It holds the root ConstraintLayout, a
 * RecyclerView, a SmartRefreshLayout and a title TextView. inflate produces the tree and hands it
 * to bind. bind takes linC straight from the root and looks up the other three views by id. If any
 * of them is missing, it throws with that view's resource name instead of returning a partial
 * binding.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentInteractiveFictionCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view, exposed under its own field name.
   */
  @NonNull
  public final ConstraintLayout linC;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only once every lookup has succeeded.
   */
  private FragmentInteractiveFictionCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linC, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linC = linC;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveFictionCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveFictionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the code below, so bind is always handed the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_interactive_fiction_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveFictionCommentBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The lookup helper searches beneath the root, not the root itself, so the root's own view
      // is taken by casting. No id is set here because this step cannot miss.
      ConstraintLayout linC = (ConstraintLayout) rootView;

      // On the first missing view the break leaves the block with that view's id. For example, a
      // missing refreshLayout stops the search before tv_title is checked.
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

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as linC, so getRoot() and linC return
      // the same ConstraintLayout.
      return new FragmentInteractiveFictionCommentBinding((ConstraintLayout) rootView, linC,
          recyclerView, refreshLayout, tvTitle);
    }
    // The resource name, in package:type/entry form, makes the thrown message identify the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
