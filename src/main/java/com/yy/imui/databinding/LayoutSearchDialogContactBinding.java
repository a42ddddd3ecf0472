/*
 * Inflates the contact search dialog layout, whose root is a NestedScrollView, and binds five
 * required children: the contact and group-chat containers, a searching-none container, a loading
 * ProgressBar and a no-result TextView. bind resolves them by id one after another. The first one
 * missing ends the search, and bind throws a NullPointerException carrying that id's resource
 * name, so a returned binding never holds a null view. Both inflate overloads inflate detached,
 * optionally call addView on parent, and then bind.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class LayoutSearchDialogContactBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Set from the root itself in bind, so it and getRoot return the same NestedScrollView.
   */
  public final NestedScrollView layoutForwardSearch;

  /**
   * Found by R.id.layout_search_dialog_contact_container, the first child bind looks up.
   */
  public final FrameLayout layoutSearchDialogContactContainer;

  /**
   * Found by R.id.layout_search_dialog_groupchat_container and checked after the contact
   * container, so it is named in the error only if the contact container exists.
   */
  public final FrameLayout layoutSearchDialogGroupchatContainer;

  /**
   * Found by R.id.layout_search_dialog_searching_none and never null in a returned binding.
   */
  public final FrameLayout layoutSearchDialogSearchingNone;

  /**
   * Found by R.id.pb_search_dialog_loading, the fourth lookup in bind.
   */
  public final ProgressBar pbSearchDialogLoading;

  /**
   * Found by R.id.tv_search_dialog_no_result, the last lookup; its absence is reported only when
   * all four earlier views exist.
   */
  public final TextView tvSearchDialogNoResult;

  private LayoutSearchDialogContactBinding(NestedScrollView rootView,
      NestedScrollView layoutForwardSearch, FrameLayout layoutSearchDialogContactContainer,
      FrameLayout layoutSearchDialogGroupchatContainer, FrameLayout layoutSearchDialogSearchingNone,
      ProgressBar pbSearchDialogLoading, TextView tvSearchDialogNoResult) {
    this.rootView = rootView;
    this.layoutForwardSearch = layoutForwardSearch;
    this.layoutSearchDialogContactContainer = layoutSearchDialogContactContainer;
    this.layoutSearchDialogGroupchatContainer = layoutSearchDialogGroupchatContainer;
    this.layoutSearchDialogSearchingNone = layoutSearchDialogSearchingNone;
    this.pbSearchDialogLoading = pbSearchDialogLoading;
    this.tvSearchDialogNoResult = tvSearchDialogNoResult;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static LayoutSearchDialogContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSearchDialogContactBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind needs. attachToParent
    // true therefore requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_search_dialog_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSearchDialogContactBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // A root of another type throws ClassCastException here. A null rootView passes the cast but
      // then throws NullPointerException at the first findViewById.
      NestedScrollView layoutForwardSearch = (NestedScrollView) rootView;

      // id is set before every lookup so that, after a break, it holds the failing id. If only
      // pb_search_dialog_loading is missing, for example, the first three lookups succeed, the
      // fourth breaks, and the message names pb_search_dialog_loading.
      id = R.id.layout_search_dialog_contact_container;
      FrameLayout layoutSearchDialogContactContainer = rootView.findViewById(id);
      if (layoutSearchDialogContactContainer == null) {
        break missingId;
      }

      id = R.id.layout_search_dialog_groupchat_container;
      FrameLayout layoutSearchDialogGroupchatContainer = rootView.findViewById(id);
      if (layoutSearchDialogGroupchatContainer == null) {
        break missingId;
      }

      id = R.id.layout_search_dialog_searching_none;
      FrameLayout layoutSearchDialogSearchingNone = rootView.findViewById(id);
      if (layoutSearchDialogSearchingNone == null) {
        break missingId;
      }

      id = R.id.pb_search_dialog_loading;
      ProgressBar pbSearchDialogLoading = rootView.findViewById(id);
      if (pbSearchDialogLoading == null) {
        break missingId;
      }

      id = R.id.tv_search_dialog_no_result;
      TextView tvSearchDialogNoResult = rootView.findViewById(id);
      if (tvSearchDialogNoResult == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new LayoutSearchDialogContactBinding((NestedScrollView) rootView,
          layoutForwardSearch, layoutSearchDialogContactContainer,
          layoutSearchDialogGroupchatContainer, layoutSearchDialogSearchingNone,
          pbSearchDialogLoading, tvSearchDialogNoResult);
    }
    // Runs only after a break. getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
