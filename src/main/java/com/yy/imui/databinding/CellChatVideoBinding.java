/*
 * Keeps direct references to the four child views of the cell_chat_video layout, so callers don't
 * have to look them up again. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each child by id, casts the root to LinearLayout and returns the binding.
 * bind can also be called directly on a view inflated elsewhere from the same layout. The private
 * constructor sets every field once, and none of them changes afterwards.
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

public final class CellChatVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMsgState;

  @NonNull
  public final ImageView ivChatVideoImage;

  @NonNull
  public final TextView tvChatVideoContent;

  @NonNull
  public final TextView tvChatVideoDuing;

  /**
   * Only bind calls this, and only after all four lookups have returned non-null views.
   */
  private CellChatVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMsgState,
      @NonNull ImageView ivChatVideoImage, @NonNull TextView tvChatVideoContent,
      @NonNull TextView tvChatVideoDuing) {
    this.rootView = rootView;
    this.imgMsgState = imgMsgState;
    this.ivChatVideoImage = ivChatVideoImage;
    this.tvChatVideoContent = tvChatVideoContent;
    this.tvChatVideoDuing = tvChatVideoDuing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no LayoutParams from a parent, so the layout_
    // attributes on its XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: the parent only supplies LayoutParams, and the view
    // is attached by hand below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.cell_chat_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_msg_state;
      ImageView imgMsgState = rootView.findViewById(id);
      if (imgMsgState == null) {
        break missingId;
      }

      id = R.id.iv_chat_video_image;
      ImageView ivChatVideoImage = rootView.findViewById(id);
      if (ivChatVideoImage == null) {
        break missingId;
      }

      id = R.id.tv_chat_video_content;
      TextView tvChatVideoContent = rootView.findViewById(id);
      if (tvChatVideoContent == null) {
        break missingId;
      }

      id = R.id.tv_chat_video_duing;
      TextView tvChatVideoDuing = rootView.findViewById(id);
      if (tvChatVideoDuing == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CellChatVideoBinding((LinearLayout) rootView, imgMsgState, ivChatVideoImage,
          tvChatVideoContent, tvChatVideoDuing);
    }
    // id still holds the last value set before the break. For example, if the first two lookups
    // succeed, it is R.id.tv_chat_video_content, and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
