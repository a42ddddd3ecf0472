/*
 * View binding for cell_bear_notify, the same layout that NotificationBearNotificationCell
 * inflates and searches by hand. inflate turns the layout into views, and bind finds the four
 * required children by id. If one is absent, bind fails at once with that view's resource name.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.imui.R;

@SuppressWarnings("all")
public final class CellBearNotifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvType;

  private CellBearNotifyBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tvDetail, @NonNull TextView tvNick, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvDetail = tvDetail;
    this.tvNick = tvNick;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBearNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBearNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view to the parent afterwards; passing true for
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.cell_bear_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBearNotifyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found; for
    // example, a missing tv_nick leaves id at R.id.tv_nick.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new CellBearNotifyBinding((FrameLayout) rootView, icon, tvDetail, tvNick, tvType);
    }
    // Reached only through a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
