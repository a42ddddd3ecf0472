/*
 * Gives typed access to the single Banner inside the dialog_role_banner layout. The inflate
 * overloads create the layout and pass its root to bind, and bind can also take a root inflated
 * elsewhere. Binding succeeds only when a Banner with the banner id is found beneath the root;
 * otherwise it throws with that id's resource name.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.belratro.xcommunity.R;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBindings;

/**
 * 角色轮播弹窗
 */
public final class DialogRoleBannerBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  private DialogRoleBannerBinding(@NonNull ShapeConstraintLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from the parent
    // while inflate still returns the root itself. Attaching happens next, and only on request.
    View root = inflater.inflate(R.layout.dialog_role_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoleBannerBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, id holds the id to report.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout, or this cast throws ClassCastException.
      return new DialogRoleBannerBinding((ShapeConstraintLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
