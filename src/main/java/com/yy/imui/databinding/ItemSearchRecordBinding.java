/*
 * Gives typed access to the four views of the item_search_record layout, whose root is a
 * RelativeLayout: an icon, a time TextView, and EmojiconTextView title and body views. The view
 * ids and checking order match those in ItemSearchMemberRecordBinding, but the views are inflated
 * from a different layout. bind throws at the first id it cannot find, so a returned binding
 * always holds all four views.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

import org.belrovo.libeasyemoji.emojicon.EmojiconTextView;

/**
 * Holds the root and four child views for one inflated item_search_record layout; all fields are
 * final and set only by the private constructor.
 */
public final class ItemSearchRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final EmojiconTextView tvSearchText;

  @NonNull
  public final TextView tvSearchTime;

  @NonNull
  public final EmojiconTextView tvSearchTitle;

  private ItemSearchRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSearchIcon, @NonNull EmojiconTextView tvSearchText,
      @NonNull TextView tvSearchTime, @NonNull EmojiconTextView tvSearchTitle) {
    this.rootView = rootView;
    this.ivSearchIcon = ivSearchIcon;
    this.tvSearchText = tvSearchText;
    this.tvSearchTime = tvSearchTime;
    this.tvSearchTitle = tvSearchTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks run icon, text, time, then title. With both tv_search_time and tv_search_title
    // absent, id would hold tv_search_time at the break, and only that id would be reported.
    missingId: {
      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      EmojiconTextView tvSearchText = rootView.findViewById(id);
      if (tvSearchText == null) {
        break missingId;
      }

      id = R.id.tv_search_time;
      TextView tvSearchTime = rootView.findViewById(id);
      if (tvSearchTime == null) {
        break missingId;
      }

      id = R.id.tv_search_title;
      EmojiconTextView tvSearchTitle = rootView.findViewById(id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemSearchRecordBinding((RelativeLayout) rootView, ivSearchIcon, tvSearchText,
          tvSearchTime, tvSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
