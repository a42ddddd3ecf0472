/*
 * Binds the chat camera layout, whose only required child is the CameraView under the cameraview
 * ID. inflate builds the tree, and bind wraps the view together with its LinearLayout root.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;
import com.yy.imui.ui.camera.CameraView;

public final class ActivityChatCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CameraView cameraview;

  private ActivityChatCameraBinding(@NonNull LinearLayout rootView,
      @NonNull CameraView cameraview) {
    this.rootView = rootView;
    this.cameraview = cameraview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the layout params come from that parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatCameraBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set, and the code after the block throws a
    // NullPointerException naming that resource.
    missingId: {
      id = R.id.cameraview;
      CameraView cameraview = rootView.findViewById(id);
      if (cameraview == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new ActivityChatCameraBinding((LinearLayout) rootView, cameraview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
