/*
 * Inflates a ConstraintLayout-rooted layout and exposes a RoundImageView and a TextView under it.
 * inflate leads to bind, which resolves img_head and then tv_user_name. Only after both are found
 * does bind build the instance through the private constructor.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ItemBlockListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgHead;

  @NonNull
  public final TextView tvUserName;

  private ItemBlockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imgHead, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent with a null parent throws at addView. Otherwise the root is returned
    // unattached, with layout params from parent when one is given.
    View root = inflater.inflate(2131427586, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_head;
      RoundImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither field can be null; a root that is not
      // a ConstraintLayout fails the cast with ClassCastException.
      return new ItemBlockListBinding((ConstraintLayout) rootView, imgHead, tvUserName);
    }
    // For example, a layout lacking tv_user_name passes the img_head check and breaks at the
    // second lookup, so the message ends with tv_user_name's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
