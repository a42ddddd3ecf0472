/*
 * Binds the text item cell: a LinearLayout row with title, subtitle, count and value text, plus
 * icon, value and arrow images. One of the text views is an EmojiconTextView from the emoji
 * library. Either inflate overload expands the layout and passes the root to bind. bind resolves
 * all seven children by id in a fixed order and either returns a binding with every field non-null
 * or throws naming the first absent id.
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

import org.belrovo.libeasyemoji.emojicon.EmojiconTextView;

public final class WidgetTextItemCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactsNums;

  @NonNull
  public final ImageView ivTextitemcellArrow;

  @NonNull
  public final ImageView ivTextitemcellIcon;

  @NonNull
  public final ImageView ivTextitemcellValue;

  @NonNull
  public final TextView tvTextitemcellSubtitle;

  @NonNull
  public final TextView tvTextitemcellTitle;

  /**
   * Declared as EmojiconTextView, so the layout's tv_textitemcell_value view must be of that
   * class. findViewById's generic result is assigned to this type, and a view of a different class
   * would fail with ClassCastException at that assignment.
   */
  @NonNull
  public final EmojiconTextView tvTextitemcellValue;

  private WidgetTextItemCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactsNums, @NonNull ImageView ivTextitemcellArrow,
      @NonNull ImageView ivTextitemcellIcon, @NonNull ImageView ivTextitemcellValue,
      @NonNull TextView tvTextitemcellSubtitle, @NonNull TextView tvTextitemcellTitle,
      @NonNull EmojiconTextView tvTextitemcellValue) {
    this.rootView = rootView;
    this.contactsNums = contactsNums;
    this.ivTextitemcellArrow = ivTextitemcellArrow;
    this.ivTextitemcellIcon = ivTextitemcellIcon;
    this.ivTextitemcellValue = ivTextitemcellValue;
    this.tvTextitemcellSubtitle = tvTextitemcellSubtitle;
    this.tvTextitemcellTitle = tvTextitemcellTitle;
    this.tvTextitemcellValue = tvTextitemcellValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTextItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTextItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so a given parent only supplies layout params. The conditional addView
    // below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_text_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTextItemCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Suppose the layout lacks iv_textitemcell_value. The first three lookups pass, the fourth
    // breaks out with id left at that value, and the remaining three are never attempted.
    missingId: {
      id = R.id.contacts_nums;
      TextView contactsNums = rootView.findViewById(id);
      if (contactsNums == null) {
        break missingId;
      }

      id = R.id.iv_textitemcell_arrow;
      ImageView ivTextitemcellArrow = rootView.findViewById(id);
      if (ivTextitemcellArrow == null) {
        break missingId;
      }

      id = R.id.iv_textitemcell_icon;
      ImageView ivTextitemcellIcon = rootView.findViewById(id);
      if (ivTextitemcellIcon == null) {
        break missingId;
      }

      id = R.id.iv_textitemcell_value;
      ImageView ivTextitemcellValue = rootView.findViewById(id);
      if (ivTextitemcellValue == null) {
        break missingId;
      }

      id = R.id.tv_textitemcell_subtitle;
      TextView tvTextitemcellSubtitle = rootView.findViewById(id);
      if (tvTextitemcellSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_textitemcell_title;
      TextView tvTextitemcellTitle = rootView.findViewById(id);
      if (tvTextitemcellTitle == null) {
        break missingId;
      }

      id = R.id.tv_textitemcell_value;
      EmojiconTextView tvTextitemcellValue = rootView.findViewById(id);
      if (tvTextitemcellValue == null) {
        break missingId;
      }

      return new WidgetTextItemCellBinding((LinearLayout) rootView, contactsNums,
          ivTextitemcellArrow, ivTextitemcellIcon, ivTextitemcellValue, tvTextitemcellSubtitle,
          tvTextitemcellTitle, tvTextitemcellValue);
    }
    // Only reached through a break, so id names the failed lookup. getResourceName renders it as a
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
