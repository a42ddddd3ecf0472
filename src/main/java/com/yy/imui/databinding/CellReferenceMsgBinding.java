/*
 * View binding for cell_reference_msg that holds the LinearLayout root with three ImageViews, an
 * EmojiconTextView for the content and a TextView for the title. The inflate overloads inflate the
 * layout detached, optionally add it to a parent, and finish in bind. bind looks up the five
 * children by id in a fixed order. If all are found it builds the instance; if not, it throws
 * NullPointerException naming the first id that is missing. getRoot returns the root passed to
 * bind.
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

public final class CellReferenceMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCellReferenceMsgClose;

  @NonNull
  public final ImageView ivCellReferenceMsgContentIcon;

  @NonNull
  public final ImageView ivCellReferenceMsgIcon;

  @NonNull
  public final EmojiconTextView tvCellReferenceMsgContent;

  @NonNull
  public final TextView tvCellReferenceMsgTitle;

  private CellReferenceMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCellReferenceMsgClose,
      @NonNull ImageView ivCellReferenceMsgContentIcon, @NonNull ImageView ivCellReferenceMsgIcon,
      @NonNull EmojiconTextView tvCellReferenceMsgContent,
      @NonNull TextView tvCellReferenceMsgTitle) {
    this.rootView = rootView;
    this.ivCellReferenceMsgClose = ivCellReferenceMsgClose;
    this.ivCellReferenceMsgContentIcon = ivCellReferenceMsgContentIcon;
    this.ivCellReferenceMsgIcon = ivCellReferenceMsgIcon;
    this.tvCellReferenceMsgContent = tvCellReferenceMsgContent;
    this.tvCellReferenceMsgTitle = tvCellReferenceMsgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellReferenceMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent-derived layout parameters and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellReferenceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout parameters are created against it; adding to
    // the parent happens below.
    View root = inflater.inflate(R.layout.cell_reference_msg, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellReferenceMsgBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_cell_reference_msg_close;
      ImageView ivCellReferenceMsgClose = rootView.findViewById(id);
      if (ivCellReferenceMsgClose == null) {
        break missingId;
      }

      id = R.id.iv_cell_reference_msg_content_icon;
      ImageView ivCellReferenceMsgContentIcon = rootView.findViewById(id);
      if (ivCellReferenceMsgContentIcon == null) {
        break missingId;
      }

      id = R.id.iv_cell_reference_msg_icon;
      ImageView ivCellReferenceMsgIcon = rootView.findViewById(id);
      if (ivCellReferenceMsgIcon == null) {
        break missingId;
      }

      id = R.id.tv_cell_reference_msg_content;
      EmojiconTextView tvCellReferenceMsgContent = rootView.findViewById(id);
      if (tvCellReferenceMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_cell_reference_msg_title;
      TextView tvCellReferenceMsgTitle = rootView.findViewById(id);
      if (tvCellReferenceMsgTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; it runs after every lookup succeeds, so a wrong root
      // type shows up as ClassCastException here.
      return new CellReferenceMsgBinding((LinearLayout) rootView, ivCellReferenceMsgClose,
          ivCellReferenceMsgContentIcon, ivCellReferenceMsgIcon, tvCellReferenceMsgContent,
          tvCellReferenceMsgTitle);
    }
    // id holds whichever lookup broke out last. If iv_cell_reference_msg_icon is absent, the
    // message names it, and neither text view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
