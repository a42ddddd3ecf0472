/*
 * Binds the item_chatfile_imgvideo layout: a FrameLayout root holding a check box and two image
 * views. inflate loads the layout and passes its root to bind. bind finds the check box first,
 * then the icon, then the image, and throws with the resource name of the first one it cannot
 * find.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ItemChatfileImgvideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stored as CheckBox, so callers can read and set its checked state directly without casting.
   */
  @NonNull
  public final CheckBox cbItemChatfileImgvideoCheck;

  @NonNull
  public final ImageView ivItemChatfileImgvideoIcon;

  @NonNull
  public final ImageView ivItemChatfileImgvideoImage;

  private ItemChatfileImgvideoBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbItemChatfileImgvideoCheck,
      @NonNull ImageView ivItemChatfileImgvideoIcon,
      @NonNull ImageView ivItemChatfileImgvideoImage) {
    this.rootView = rootView;
    this.cbItemChatfileImgvideoCheck = cbItemChatfileImgvideoCheck;
    this.ivItemChatfileImgvideoIcon = ivItemChatfileImgvideoIcon;
    this.ivItemChatfileImgvideoImage = ivItemChatfileImgvideoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatfileImgvideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatfileImgvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chatfile_imgvideo, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatfileImgvideoBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be named.
    int id;
    missingId: {
      // If the view under this id is not a CheckBox, the implicit cast from findViewById throws
      // ClassCastException instead of taking the break.
      id = R.id.cb_item_chatfile_imgvideo_check;
      CheckBox cbItemChatfileImgvideoCheck = rootView.findViewById(id);
      if (cbItemChatfileImgvideoCheck == null) {
        break missingId;
      }

      id = R.id.iv_item_chatfile_imgvideo_icon;
      ImageView ivItemChatfileImgvideoIcon = rootView.findViewById(id);
      if (ivItemChatfileImgvideoIcon == null) {
        break missingId;
      }

      // The image is checked last. When both image views are missing, the message names only the
      // icon.
      id = R.id.iv_item_chatfile_imgvideo_image;
      ImageView ivItemChatfileImgvideoImage = rootView.findViewById(id);
      if (ivItemChatfileImgvideoImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Another root type passes every lookup and then fails on
      // this cast.
      return new ItemChatfileImgvideoBinding((FrameLayout) rootView, cbItemChatfileImgvideoCheck,
          ivItemChatfileImgvideoIcon, ivItemChatfileImgvideoImage);
    }
    // Reached only by break. id holds the one lookup that returned null, and getResourceName turns
    // it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
