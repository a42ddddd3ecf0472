/*
 * Gives typed access to the five views of the item_search_link layout, whose root is a
 * LinearLayout: four text views and one icon. Both inflate overloads build the view tree and call
 * bind. bind looks the views up in a fixed order and throws at the first one missing, naming it by
 * resource name. A successful call always yields five non-null references together with the root.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

/**
 * Holds the root and its five child views for one inflated item_search_link layout; every field is
 * final and set only by the private constructor.
 */
public final class ItemSearchLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final TextView tvChatLinkTitle;

  @NonNull
  public final TextView tvSearchName;

  @NonNull
  public final TextView tvTime;

  private ItemSearchLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull ImageView ivSearchIcon, @NonNull TextView tvChatLinkTitle,
      @NonNull TextView tvSearchName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.ivSearchIcon = ivSearchIcon;
    this.tvChatLinkTitle = tvChatLinkTitle;
    this.tvSearchName = tvSearchName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLinkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order here is content_text, iv_search_icon, tv_chat_link_title, tv_search_name, tv_time.
    // If only tv_time were absent, the first four lookups would succeed and the exception would
    // name tv_time.
    missingId: {
      id = R.id.content_text;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.tv_chat_link_title;
      TextView tvChatLinkTitle = rootView.findViewById(id);
      if (tvChatLinkTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_name;
      TextView tvSearchName = rootView.findViewById(id);
      if (tvSearchName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSearchLinkBinding((LinearLayout) rootView, contentText, ivSearchIcon,
          tvChatLinkTitle, tvSearchName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
