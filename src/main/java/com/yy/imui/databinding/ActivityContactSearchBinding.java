/*
 * Holds references to the contact search screen's views, looked up once by id from an inflated
 * LinearLayout root. These include an EditText, two ImageViews, three LinearLayout sections, a
 * ProgressBar, a RecyclerView and three TextViews. inflate builds the tree unattached, adds it to
 * the parent when asked, and passes it to bind. bind checks eleven ids in a fixed order and throws
 * on the first one that is absent.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ActivityContactSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchFriend;

  @NonNull
  public final ImageView imgSearchDel;

  @NonNull
  public final ImageView imgSearchIcon;

  @NonNull
  public final LinearLayout layoutSearchContactSearch;

  @NonNull
  public final LinearLayout layoutSearchFromphonebook;

  @NonNull
  public final LinearLayout layoutSearchPhonepreview;

  @NonNull
  public final ProgressBar searchBar;

  @NonNull
  public final TextView searchFriendNoResult;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvSearchContactText;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ActivityContactSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchFriend, @NonNull ImageView imgSearchDel,
      @NonNull ImageView imgSearchIcon, @NonNull LinearLayout layoutSearchContactSearch,
      @NonNull LinearLayout layoutSearchFromphonebook,
      @NonNull LinearLayout layoutSearchPhonepreview, @NonNull ProgressBar searchBar,
      @NonNull TextView searchFriendNoResult, @NonNull RecyclerView searchList,
      @NonNull TextView tvSearchCancel, @NonNull TextView tvSearchContactText) {
    this.rootView = rootView;
    this.etSearchFriend = etSearchFriend;
    this.imgSearchDel = imgSearchDel;
    this.imgSearchIcon = imgSearchIcon;
    this.layoutSearchContactSearch = layoutSearchContactSearch;
    this.layoutSearchFromphonebook = layoutSearchFromphonebook;
    this.layoutSearchPhonepreview = layoutSearchPhonepreview;
    this.searchBar = searchBar;
    this.searchFriendNoResult = searchFriendNoResult;
    this.searchList = searchList;
    this.tvSearchCancel = tvSearchCancel;
    this.tvSearchContactText = tvSearchContactText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's root itself, which bind needs. The parent is still
    // used for layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_contact_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSearchBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id holding that view's id. The order of
    // the checks decides which id is reported when several views are missing.
    missingId: {
      id = R.id.et_search_friend;
      EditText etSearchFriend = rootView.findViewById(id);
      if (etSearchFriend == null) {
        break missingId;
      }

      id = R.id.img_search_del;
      ImageView imgSearchDel = rootView.findViewById(id);
      if (imgSearchDel == null) {
        break missingId;
      }

      id = R.id.img_search_icon;
      ImageView imgSearchIcon = rootView.findViewById(id);
      if (imgSearchIcon == null) {
        break missingId;
      }

      id = R.id.layout_search_contact_search;
      LinearLayout layoutSearchContactSearch = rootView.findViewById(id);
      if (layoutSearchContactSearch == null) {
        break missingId;
      }

      id = R.id.layout_search_fromphonebook;
      LinearLayout layoutSearchFromphonebook = rootView.findViewById(id);
      if (layoutSearchFromphonebook == null) {
        break missingId;
      }

      id = R.id.layout_search_phonepreview;
      LinearLayout layoutSearchPhonepreview = rootView.findViewById(id);
      if (layoutSearchPhonepreview == null) {
        break missingId;
      }

      // The id named search_bar is looked up here as a ProgressBar, and the field keeps that type.
      id = R.id.search_bar;
      ProgressBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_friend_no_result;
      TextView searchFriendNoResult = rootView.findViewById(id);
      if (searchFriendNoResult == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = rootView.findViewById(id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.tv_search_contact_text;
      TextView tvSearchContactText = rootView.findViewById(id);
      if (tvSearchContactText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityContactSearchBinding((LinearLayout) rootView, etSearchFriend,
          imgSearchDel, imgSearchIcon, layoutSearchContactSearch, layoutSearchFromphonebook,
          layoutSearchPhonepreview, searchBar, searchFriendNoResult, searchList, tvSearchCancel,
          tvSearchContactText);
    }
    // For example, if the list is absent, id is still R.id.search_list, so the message ends with
    // its full name in the form package:id/search_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
