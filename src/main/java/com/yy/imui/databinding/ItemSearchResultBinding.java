/*
 * Wraps an inflated search-result row, a RelativeLayout holding an avatar ImageView, a
 * LinearLayout and three TextViews, so callers reach those views through final fields instead of
 * repeated lookups. Both inflate overloads create the view from the layout and then call bind.
 * bind looks each child up by id in a fixed order. It either builds the binding or throws, naming
 * the first id it could not find. The binding keeps no state beyond the views it captured at
 * construction.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemSearchResultAvatar;

  @NonNull
  public final LinearLayout layoutItemSearchResultFrom;

  @NonNull
  public final TextView tvItemSearchResultFrom;

  @NonNull
  public final TextView tvItemSearchResultFromtext;

  @NonNull
  public final TextView tvItemSearchResultTitle;

  private ItemSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemSearchResultAvatar,
      @NonNull LinearLayout layoutItemSearchResultFrom,
      @NonNull TextView tvItemSearchResultFrom, @NonNull TextView tvItemSearchResultFromtext,
      @NonNull TextView tvItemSearchResultTitle) {
    this.rootView = rootView;
    this.ivItemSearchResultAvatar = ivItemSearchResultAvatar;
    this.layoutItemSearchResultFrom = layoutItemSearchResultFrom;
    this.tvItemSearchResultFrom = tvItemSearchResultFrom;
    this.tvItemSearchResultFromtext = tvItemSearchResultFromtext;
    this.tvItemSearchResultTitle = tvItemSearchResultTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params without attaching the view. The
    // addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run in this order: avatar, from layout, from text, from-text text, title. For
      // example, if only the title is absent, id ends as R.id.tv_item_search_result_title, and
      // that name goes into the exception.
      id = R.id.iv_item_search_result_avatar;
      ImageView ivItemSearchResultAvatar = rootView.findViewById(id);
      if (ivItemSearchResultAvatar == null) {
        break missingId;
      }

      id = R.id.layout_item_search_result_from;
      LinearLayout layoutItemSearchResultFrom = rootView.findViewById(id);
      if (layoutItemSearchResultFrom == null) {
        break missingId;
      }

      id = R.id.tv_item_search_result_from;
      TextView tvItemSearchResultFrom = rootView.findViewById(id);
      if (tvItemSearchResultFrom == null) {
        break missingId;
      }

      id = R.id.tv_item_search_result_fromtext;
      TextView tvItemSearchResultFromtext = rootView.findViewById(id);
      if (tvItemSearchResultFromtext == null) {
        break missingId;
      }

      id = R.id.tv_item_search_result_title;
      TextView tvItemSearchResultTitle = rootView.findViewById(id);
      if (tvItemSearchResultTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemSearchResultBinding((RelativeLayout) rootView, ivItemSearchResultAvatar,
          layoutItemSearchResultFrom, tvItemSearchResultFrom, tvItemSearchResultFromtext,
          tvItemSearchResultTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
