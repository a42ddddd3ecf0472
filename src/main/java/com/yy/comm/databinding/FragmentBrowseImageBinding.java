/*
 * Binds fragment_browse_image, whose root is an InterceptView holding a save ImageView, a
 * ProgressBar, a SmoothImageView and a StrokeTextView. inflate builds the tree, and bind finds the
 * four children by id. The root is also exposed as rootBrowse, so rootBrowse and getRoot() return
 * the same object.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;
import com.yy.comm.ui.imagebrowse.InterceptView;
import com.yy.comm.ui.imagebrowse.SmoothImageView;
import com.yy.comm.widget.StrokeTextView;

public final class FragmentBrowseImageBinding implements ViewBinding {
  @NonNull
  private final InterceptView rootView;

  @NonNull
  public final ImageView ivSaveImg;

  @NonNull
  public final ProgressBar pbBrowse;

  @NonNull
  public final SmoothImageView pvBrowse;

  /**
   * This is the same instance as rootView; it is taken from the root directly rather than searched
   * for, so it can never be the missing view.
   */
  @NonNull
  public final InterceptView rootBrowse;

  @NonNull
  public final StrokeTextView textWaterMask;

  private FragmentBrowseImageBinding(@NonNull InterceptView rootView,
      @NonNull ImageView ivSaveImg, @NonNull ProgressBar pbBrowse,
      @NonNull SmoothImageView pvBrowse, @NonNull InterceptView rootBrowse,
      @NonNull StrokeTextView textWaterMask) {
    this.rootView = rootView;
    this.ivSaveImg = ivSaveImg;
    this.pbBrowse = pbBrowse;
    this.pvBrowse = pvBrowse;
    this.rootBrowse = rootBrowse;
    this.textWaterMask = textWaterMask;
  }

  @Override
  @NonNull
  public InterceptView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_browse_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_save_img;
      ImageView ivSaveImg = rootView.findViewById(id);
      if (ivSaveImg == null) {
        break missingId;
      }

      id = R.id.pb_browse;
      ProgressBar pbBrowse = rootView.findViewById(id);
      if (pbBrowse == null) {
        break missingId;
      }

      id = R.id.pv_browse;
      SmoothImageView pvBrowse = rootView.findViewById(id);
      if (pvBrowse == null) {
        break missingId;
      }

      // No lookup or null check is needed here, but the cast runs before text_water_mask is
      // searched, so a root that is not an InterceptView throws ClassCastException even if
      // text_water_mask is also absent.
      InterceptView rootBrowse = (InterceptView) rootView;

      id = R.id.text_water_mask;
      StrokeTextView textWaterMask = rootView.findViewById(id);
      if (textWaterMask == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so both fields hold the same reference.
      return new FragmentBrowseImageBinding((InterceptView) rootView, ivSaveImg, pbBrowse, pvBrowse,
          rootBrowse, textWaterMask);
    }
    // For example, when pv_browse is missing, id holds R.id.pv_browse, and the cast of the root is
    // never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
