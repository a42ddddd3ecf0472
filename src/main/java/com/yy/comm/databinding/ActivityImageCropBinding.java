/*
 * Wraps the activity_image_crop layout, a LinearLayout root holding a CropImageView. The binding
 * is made by inflating the layout or by binding an existing view tree. Both routes go through
 * bind, which refuses to build the binding unless the crop view is present.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;
import com.yy.comm.ui.imagepicker.view.CropImageView;

public final class ActivityImageCropBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CropImageView cvCropImage;

  private ActivityImageCropBinding(LinearLayout rootView,
      CropImageView cvCropImage) {
    this.rootView = rootView;
    this.cvCropImage = cvCropImage;
  }

  public static ActivityImageCropBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImageCropBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImageCropBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cv_crop_image;
      // findViewById also matches the view it is called on, so cv_crop_image may be the root
      // itself or any descendant.
      CropImageView cvCropImage = rootView.findViewById(id);
      if (cvCropImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; getRoot later hands back this same cast object.
      return new ActivityImageCropBinding((LinearLayout) rootView, cvCropImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
