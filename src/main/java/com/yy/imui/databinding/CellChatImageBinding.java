/*
 * Binds the cell_chat_image layout: a RelativeLayout root holding the ImageView ivChatImageImage
 * and the TextView tvThirdLabel. inflate creates the tree and forwards it to bind. bind resolves
 * both views by id and either returns a new instance or throws a NullPointerException naming the
 * first view it could not find.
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

public final class CellChatImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChatImageImage;

  @NonNull
  public final TextView tvThirdLabel;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private CellChatImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChatImageImage,
      @NonNull TextView tvThirdLabel) {
    this.rootView = rootView;
    this.ivChatImageImage = ivChatImageImage;
    this.tvThirdLabel = tvThirdLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null for addView to succeed.
    View root = inflater.inflate(R.layout.cell_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatImageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // iv_chat_image_image is checked before tv_third_label, so when both are absent only the first
    // appears in the message.
    missingId: {
      id = R.id.iv_chat_image_image;
      ImageView ivChatImageImage = rootView.findViewById(id);
      if (ivChatImageImage == null) {
        break missingId;
      }

      id = R.id.tv_third_label;
      TextView tvThirdLabel = rootView.findViewById(id);
      if (tvThirdLabel == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new CellChatImageBinding((RelativeLayout) rootView, ivChatImageImage, tvThirdLabel);
    }
    // getResourceName turns the kept int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
