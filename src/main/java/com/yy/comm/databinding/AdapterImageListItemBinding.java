/*
 * Wraps the root inflated from adapter_image_list_item together with five child views, each looked
 * up once by id, so callers reach every view through a final field instead of searching again.
 * Either inflate overload builds the view tree and hands its root to bind, which looks the
 * children up in field order and only then constructs the instance. bind also accepts a root that
 * was inflated elsewhere, as long as it holds all five ids.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;
import com.yy.comm.ui.imagepicker.view.SuperCheckBox;

public final class AdapterImageListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperCheckBox cbCheck;

  @NonNull
  public final FrameLayout checkView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final View mask;

  @NonNull
  public final TextView pickerDuration;

  private AdapterImageListItemBinding(@NonNull FrameLayout rootView,
      @NonNull SuperCheckBox cbCheck, @NonNull FrameLayout checkView,
      @NonNull ImageView ivThumb, @NonNull View mask, @NonNull TextView pickerDuration) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.checkView = checkView;
    this.ivThumb = ivThumb;
    this.mask = mask;
    this.pickerDuration = pickerDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached, and the inflater has no parent from which to
    // build layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the addView below attaches the view instead;
    // passing parent still lets it build the root's layout params, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_image_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterImageListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.cb_check;
      // findViewById searches the root and its descendants and returns null when the id is absent,
      // which leaves id naming the view that was not found.
      SuperCheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.checkView;
      FrameLayout checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.picker_duration;
      TextView pickerDuration = rootView.findViewById(id);
      if (pickerDuration == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new AdapterImageListItemBinding((FrameLayout) rootView, cbCheck, checkView, ivThumb,
          mask, pickerDuration);
    }
    // getResourceName turns the int id into its full resource name; for example, if only iv_thumb
    // is absent, id still holds R.id.iv_thumb and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
