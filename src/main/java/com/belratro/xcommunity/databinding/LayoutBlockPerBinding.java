/*
 * Binds layout_block_per, exposing its root ConstraintLayout twice, through getRoot and as
 * vBlockPer, alongside one TextView. Both inflate methods feed the new tree into bind, which needs
 * only tv_block among the root's descendants and otherwise throws naming that id.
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

public final class LayoutBlockPerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final ConstraintLayout vBlockPer;

  private LayoutBlockPerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBlock,
      @NonNull ConstraintLayout vBlockPer) {
    this.rootView = rootView;
    this.tvBlock = tvBlock;
    this.vBlockPer = vBlockPer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlockPerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlockPerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_block_per, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlockPerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // tv_block is the only lookup, so it is the only id this error path can ever report.
    missingId: {
      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      // Comes from the root itself, not a lookup, so no id can be missing for it. A root that is
      // not a ConstraintLayout fails this cast with ClassCastException instead.
      ConstraintLayout vBlockPer = (ConstraintLayout) rootView;

      return new LayoutBlockPerBinding((ConstraintLayout) rootView, tvBlock, vBlockPer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
