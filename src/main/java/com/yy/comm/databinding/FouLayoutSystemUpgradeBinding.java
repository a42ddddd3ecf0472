/*
 * Binds fou_layout_system_upgrade, a FrameLayout root holding a reload Button, an ImageView and
 * two TextViews. inflate produces the tree, and bind fetches the four children in field order,
 * throwing on the first one absent. The resulting instance holds only final references, so it
 * needs no further setup after bind returns.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class FouLayoutSystemUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final ImageView ivSystemUpgradeReload;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipsFont;

  private FouLayoutSystemUpgradeBinding(@NonNull FrameLayout rootView, @NonNull Button btnReload,
      @NonNull ImageView ivSystemUpgradeReload, @NonNull TextView tvTip,
      @NonNull TextView tvTipsFont) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.ivSystemUpgradeReload = ivSystemUpgradeReload;
    this.tvTip = tvTip;
    this.tvTipsFont = tvTipsFont;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FouLayoutSystemUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FouLayoutSystemUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; attaching waits for the check below.
    View root = inflater.inflate(R.layout.fou_layout_system_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FouLayoutSystemUpgradeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_reload;
      // The generic findViewById casts on assignment, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      Button btnReload = rootView.findViewById(id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.iv_system_upgrade_reload;
      ImageView ivSystemUpgradeReload = rootView.findViewById(id);
      if (ivSystemUpgradeReload == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tips_font;
      TextView tvTipsFont = rootView.findViewById(id);
      if (tvTipsFont == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FouLayoutSystemUpgradeBinding((FrameLayout) rootView, btnReload,
          ivSystemUpgradeReload, tvTip, tvTipsFont);
    }
    // For example, if tv_tip is missing, btn_reload and iv_system_upgrade_reload have already been
    // found and id holds R.id.tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
