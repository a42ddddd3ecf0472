/*
 * View binding for cell_simple_dialog_item that holds the LinearLayout root, an avatar ImageView
 * and a title TextView. inflate produces an unattached root, adds it to the parent when requested,
 * and passes it to bind. bind checks both children in order and throws NullPointerException naming
 * the first absent id. getRoot returns the root given to bind.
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

public final class CellSimpleDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSimpleDialogCellAvatar;

  @NonNull
  public final TextView tvSimpleDialogCellTitle;

  private CellSimpleDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSimpleDialogCellAvatar, @NonNull TextView tvSimpleDialogCellTitle) {
    this.rootView = rootView;
    this.ivSimpleDialogCellAvatar = ivSimpleDialogCellAvatar;
    this.tvSimpleDialogCellTitle = tvSimpleDialogCellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSimpleDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSimpleDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is a separate step
    // below.
    View root = inflater.inflate(R.layout.cell_simple_dialog_item, parent, false);
    if (attachToParent) {
      // parent must not be null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSimpleDialogItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_simple_dialog_cell_avatar;
      ImageView ivSimpleDialogCellAvatar = rootView.findViewById(id);
      if (ivSimpleDialogCellAvatar == null) {
        break missingId;
      }

      id = R.id.tv_simple_dialog_cell_title;
      TextView tvSimpleDialogCellTitle = rootView.findViewById(id);
      if (tvSimpleDialogCellTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and happens only once both children have been found.
      return new CellSimpleDialogItemBinding((LinearLayout) rootView, ivSimpleDialogCellAvatar,
          tvSimpleDialogCellTitle);
    }
    // If only the title is missing, id already holds tv_simple_dialog_cell_title, so that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
