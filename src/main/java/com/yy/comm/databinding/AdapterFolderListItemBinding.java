/*
 * Binds a folder-list row: a LinearLayout with a cover image, check and video icons, and text
 * views for the folder name and count. inflate creates the row and passes its root to bind. bind
 * resolves all five children in a fixed order and builds the binding only if none is missing.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class AdapterFolderListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivCover;

  public final ImageView ivFolderCheck;

  public final ImageView ivVideoIcon;

  public final TextView tvFolderName;

  public final TextView tvImageCount;

  private AdapterFolderListItemBinding(LinearLayout rootView, ImageView ivCover,
      ImageView ivFolderCheck, ImageView ivVideoIcon,
      TextView tvFolderName, TextView tvImageCount) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivFolderCheck = ivFolderCheck;
    this.ivVideoIcon = ivVideoIcon;
    this.tvFolderName = tvFolderName;
    this.tvImageCount = tvImageCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterFolderListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterFolderListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches via addView only if asked, so an adapter can pass its parent
    // with attachToParent false.
    View root = inflater.inflate(R.layout.adapter_folder_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterFolderListItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks go cover, check icon, video icon, name, count: if iv_cover and tv_image_count were
      // both absent, the message would name iv_cover.
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_folder_check;
      ImageView ivFolderCheck = rootView.findViewById(id);
      if (ivFolderCheck == null) {
        break missingId;
      }

      id = R.id.iv_video_icon;
      ImageView ivVideoIcon = rootView.findViewById(id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = rootView.findViewById(id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      TextView tvImageCount = rootView.findViewById(id);
      if (tvImageCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout; every child reference passed here has already been
      // checked as non-null.
      return new AdapterFolderListItemBinding((LinearLayout) rootView, ivCover, ivFolderCheck,
          ivVideoIcon, tvFolderName, tvImageCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
