/*
 * Binds layout_common_tab_item, exposing the ImageView img_sel and the TextView tv_item under a
 * ConstraintLayout root. The inflate methods create the tree and pass it to bind, which checks
 * img_sel before tv_item and throws on the first one absent. bind also works directly on a root
 * inflated elsewhere. LayoutHomeTabItemBinding looks up the same two ids with the same root cast,
 * so a root from either layout passes either class's bind, though each inflate uses its own
 * layout.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmerio.avg.R;

public final class LayoutCommonTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSel;

  @NonNull
  public final TextView tvItem;

  private LayoutCommonTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSel, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.imgSel = imgSel;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied against a container, and the
    // caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The add happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTabItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // If both ids were missing, img_sel would be reported, because it is checked first and the
    // block is left immediately.
    missingId: {
      id = R.id.img_sel;
      ImageView imgSel = ViewBindings.findChildViewById(rootView, id);
      if (imgSel == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new LayoutCommonTabItemBinding((ConstraintLayout) rootView, imgSel, tvItem);
    }
    // The numeric id is turned into its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
