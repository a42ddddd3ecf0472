/*
 * Binds the item_publish_img layout: a RoundImageView plus two ImageView controls, imgDel and
 * imgUpload, under a ConstraintLayout root. inflate builds the tree, and bind resolves img, imgDel
 * and imgUpload in that order. A binding is returned only when all three exist.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ItemPublishImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView img;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgUpload;

  /**
   * Private, so every instance is built by bind after all three children have been found non-null.
   */
  private ItemPublishImgBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView img,
      @NonNull ImageView imgDel, @NonNull ImageView imgUpload) {
    this.rootView = rootView;
    this.img = img;
    this.imgDel = imgDel;
    this.imgUpload = imgUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only lends layout params. A true attachToParent
    // therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_publish_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishImgBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so when a check breaks out, id still holds the view that
    // was not found.
    missingId: {
      id = R.id.img;
      RoundImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgDel;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.imgUpload;
      ImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      return new ItemPublishImgBinding((ConstraintLayout) rootView, img, imgDel, imgUpload);
    }
    // Example: if imgUpload is absent but img and imgDel exist, id equals R.id.imgUpload and the
    // NullPointerException names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
