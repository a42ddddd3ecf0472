/*
 * Wraps an inflated item_complaint_img layout whose root is a ConstraintLayout, and exposes its
 * image, delete icon and upload label as fields. Callers either inflate the layout through one of
 * the inflate overloads or pass an existing view to bind. Both routes end in bind, which looks up
 * every child and builds the instance only when all three exist. A missing child raises a
 * NullPointerException naming the resource, so a layout edit that drops or renames one of these
 * IDs fails at bind time.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ItemComplaintImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView img;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final TextView tvUpload;

  private ItemComplaintImgBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView img,
      @NonNull ImageView imgDel, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.img = img;
    this.imgDel = imgDel;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComplaintImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComplaintImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout parameters, but the returned view is the
    // inflated root and not the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_complaint_img, parent, false);
    // A true attachToParent needs a non-null parent for addView. The single-argument overload
    // always passes null with false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComplaintImgBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.img;
      RoundImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Any other root type throws
      // ClassCastException even after all three children were found.
      return new ItemComplaintImgBinding((ConstraintLayout) rootView, img, imgDel, tvUpload);
    }
    // id still holds the ID that was being tried when the block was left, and getResourceName
    // turns that integer into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
