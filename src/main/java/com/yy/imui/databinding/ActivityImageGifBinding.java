/*
 * Holds a typed reference to the GIF screen's single ImageView; inflate builds the layout,
 * optionally attaches it, and passes it to bind, which throws NullPointerException naming img_gif
 * when that view is absent.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ActivityImageGifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGif;

  private ActivityImageGifBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGif) {
    this.rootView = rootView;
    this.imgGif = imgGif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_image_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageGifBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id holding the ID that was not found, and the
    // message below is built from it.
    missingId: {
      id = R.id.img_gif;
      ImageView imgGif = rootView.findViewById(id);
      if (imgGif == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityImageGifBinding((LinearLayout) rootView, imgGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
