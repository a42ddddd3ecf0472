/*
 * Holds the views of the item_chatfile_file layout: an icon, a separator, a file size label and a
 * title under a RelativeLayout root. Callers get a binding from inflate, which loads the layout
 * and calls bind, or from bind on an existing root. bind resolves the four children in declaration
 * order and throws, naming the id, at the first one missing. A returned binding therefore never
 * has a null field.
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

public final class ItemChatfileFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemChatfileFileIcon;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View seperatorItemChatfileFile;

  @NonNull
  public final TextView tvItemChatfileFileFilesize;

  @NonNull
  public final TextView tvItemChatfileFileTitle;

  private ItemChatfileFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemChatfileFileIcon, @NonNull View seperatorItemChatfileFile,
      @NonNull TextView tvItemChatfileFileFilesize, @NonNull TextView tvItemChatfileFileTitle) {
    this.rootView = rootView;
    this.ivItemChatfileFileIcon = ivItemChatfileFileIcon;
    this.seperatorItemChatfileFile = seperatorItemChatfileFile;
    this.tvItemChatfileFileFilesize = tvItemChatfileFileFilesize;
    this.tvItemChatfileFileTitle = tvItemChatfileFileTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatfileFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatfileFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate with attach true would return the parent, not this row's
    // root. addView below does the attaching instead.
    View root = inflater.inflate(R.layout.item_chatfile_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatfileFileBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be named.
    int id;
    missingId: {
      id = R.id.iv_item_chatfile_file_icon;
      // The assignment casts the generic findViewById result. A non-ImageView under this id throws
      // ClassCastException rather than breaking out.
      ImageView ivItemChatfileFileIcon = rootView.findViewById(id);
      if (ivItemChatfileFileIcon == null) {
        break missingId;
      }

      id = R.id.seperator_item_chatfile_file;
      // Because the target type is View, no cast can fail for this lookup; only absence stops it.
      View seperatorItemChatfileFile = rootView.findViewById(id);
      if (seperatorItemChatfileFile == null) {
        break missingId;
      }

      id = R.id.tv_item_chatfile_file_filesize;
      TextView tvItemChatfileFileFilesize = rootView.findViewById(id);
      if (tvItemChatfileFileFilesize == null) {
        break missingId;
      }

      id = R.id.tv_item_chatfile_file_title;
      TextView tvItemChatfileFileTitle = rootView.findViewById(id);
      if (tvItemChatfileFileTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check. It runs only after all four ids were found.
      return new ItemChatfileFileBinding((RelativeLayout) rootView, ivItemChatfileFileIcon,
          seperatorItemChatfileFile, tvItemChatfileFileFilesize, tvItemChatfileFileTitle);
    }
    // Lookup order decides which id is reported. If both the separator and the title were absent,
    // only the separator's name would appear, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
