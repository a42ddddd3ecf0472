/*
 * Inflates layout_unlock_framelayout, whose ShapeFrameLayout root must contain one TextView with
 * id tv_start, and holds both. inflate passes the new root to bind, which returns the holder or
 * throws, naming tv_start, when it is absent.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutUnlockFramelayoutBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final TextView tvStart;

  private LayoutUnlockFramelayoutBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnlockFramelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnlockFramelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_unlock_framelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A tv_start of a type other than TextView, or a root other than ShapeFrameLayout, throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static LayoutUnlockFramelayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_start;
      TextView tvStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new LayoutUnlockFramelayoutBinding((ShapeFrameLayout) rootView, tvStart);
    }
    // Only tv_start can reach here, since it is the one id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
