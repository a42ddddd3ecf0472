/*
 * Inflates the sticky sidebar list layout into a required parent and binds four required children:
 * a RecyclerView, a side dialog TextView, a SideBar and a sticky RelativeLayout. Unlike a detached
 * inflate, inflate here attaches the views to parent straight away and binds parent, so getRoot
 * returns the caller's parent. bind looks each child up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.widget.SideBar;
import com.yy.imui.R;

public final class LayoutStickySidebarListviewBinding implements ViewBinding {
  /**
   * Typed as View because it holds whatever was passed to bind, which after inflate is the parent.
   */
  private final View rootView;

  public final RecyclerView recyclerView;

  public final TextView sideDialog;

  public final SideBar sidebar;

  public final RelativeLayout stickyLayout;

  private LayoutStickySidebarListviewBinding(View rootView, RecyclerView recyclerView,
      TextView sideDialog, SideBar sidebar, RelativeLayout stickyLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sideDialog = sideDialog;
    this.sidebar = sidebar;
    this.stickyLayout = stickyLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutStickySidebarListviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Required because the views are always attached and then searched for inside parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag the inflater attaches the inflated views to parent, which
    // is why parent, not a new root, is bound next.
    inflater.inflate(R.layout.layout_sticky_sidebar_listview, parent);
    return bind(parent);
  }

  public static LayoutStickySidebarListviewBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the missing view; if
      // only sidebar is absent, the message names sidebar.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.side_dialog;
      TextView sideDialog = rootView.findViewById(id);
      if (sideDialog == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SideBar sidebar = rootView.findViewById(id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.sticky_layout;
      RelativeLayout stickyLayout = rootView.findViewById(id);
      if (stickyLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so none of the fields is null.
      return new LayoutStickySidebarListviewBinding(rootView, recyclerView, sideDialog, sidebar,
          stickyLayout);
    }
    // Runs only after a break, turning the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
