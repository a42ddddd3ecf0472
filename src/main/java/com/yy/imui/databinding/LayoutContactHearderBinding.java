/*
 * Inflates the contact header layout and binds its root LinearLayout together with two required
 * children, the new-friend row and a SearchBar. bind looks each child up by id in a fixed order.
 * The first one that is missing stops the lookups, and bind throws a NullPointerException carrying
 * that id's resource name. The inflate overloads always inflate detached and then optionally add
 * the root to parent before calling bind.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.widget.SearchBar;
import com.yy.imui.R;

public final class LayoutContactHearderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutNewFriend;

  public final SearchBar searchBar;

  private LayoutContactHearderBinding(LinearLayout rootView, LinearLayout layoutNewFriend,
      SearchBar searchBar) {
    this.rootView = rootView;
    this.layoutNewFriend = layoutNewFriend;
    this.searchBar = searchBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutContactHearderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutContactHearderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root for bind. With
    // attachToParent true, parent must not be null because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_contact_hearder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutContactHearderBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that failed.
      // If layout_new_friend is present but search_bar is not, for example, the message names
      // search_bar.
      id = R.id.layout_new_friend;
      LinearLayout layoutNewFriend = rootView.findViewById(id);
      if (layoutNewFriend == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a LinearLayout
      // throws ClassCastException.
      return new LayoutContactHearderBinding((LinearLayout) rootView, layoutNewFriend, searchBar);
    }
    // Reached only by a break, so id is always the last id that was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
