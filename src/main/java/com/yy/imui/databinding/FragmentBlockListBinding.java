/*
 * View binding for fragment_block_list: the blocked-user list with its letter side bar (included
 * layout_sticky_sidebar_listview) and the empty hint.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.imui.R;

/**
 * A plain view binding with no observed data. bind() finds its three parts: the root FrameLayout,
 * the empty-hint TextView and a nested binding for the side-bar list.
 */
@SuppressWarnings("all")
public final class FragmentBlockListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutStickySidebarListviewBinding stickyLayout;

  @NonNull
  public final TextView tvEmpty;

  private FragmentBlockListBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutStickySidebarListviewBinding stickyLayout, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.stickyLayout = stickyLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. When attachToParent is true, the root is added by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view jump to the error path while id still names the view
    // that failed.
    missingId: {
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The side-bar list is a merge layout, so its views sit directly in this root.
      LayoutStickySidebarListviewBinding stickyLayout = LayoutStickySidebarListviewBinding.bind(rootView);

      // The cast needs the layout's root to be a FrameLayout.
      return new FragmentBlockListBinding((FrameLayout) rootView, stickyLayout, tvEmpty);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
