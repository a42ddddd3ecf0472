/*
 * Binds a panel page, a LinearLayout holding eight button cells. Each cell is wrapped in its own
 * ItemAttachItemBinding, so callers reach a cell's inner views through vpBtn1 to vpBtn8. inflate
 * creates the page and passes it to bind. bind walks the eight ids in order, finding each
 * container view and binding it at once with ItemAttachItemBinding.bind. A missing container stops
 * the walk and throws a NullPointerException naming its id. Failures inside a cell's own binding
 * come from ItemAttachItemBinding and propagate unchanged.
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

public final class ItemViewpagerPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each vpBtn field holds a nested binding for one cell rather than the cell view itself, so the
   * cell's children are reached through it.
   */
  @NonNull
  public final ItemAttachItemBinding vpBtn1;

  @NonNull
  public final ItemAttachItemBinding vpBtn2;

  @NonNull
  public final ItemAttachItemBinding vpBtn3;

  @NonNull
  public final ItemAttachItemBinding vpBtn4;

  @NonNull
  public final ItemAttachItemBinding vpBtn5;

  @NonNull
  public final ItemAttachItemBinding vpBtn6;

  @NonNull
  public final ItemAttachItemBinding vpBtn7;

  @NonNull
  public final ItemAttachItemBinding vpBtn8;

  private ItemViewpagerPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAttachItemBinding vpBtn1, @NonNull ItemAttachItemBinding vpBtn2,
      @NonNull ItemAttachItemBinding vpBtn3, @NonNull ItemAttachItemBinding vpBtn4,
      @NonNull ItemAttachItemBinding vpBtn5, @NonNull ItemAttachItemBinding vpBtn6,
      @NonNull ItemAttachItemBinding vpBtn7, @NonNull ItemAttachItemBinding vpBtn8) {
    this.rootView = rootView;
    this.vpBtn1 = vpBtn1;
    this.vpBtn2 = vpBtn2;
    this.vpBtn3 = vpBtn3;
    this.vpBtn4 = vpBtn4;
    this.vpBtn5 = vpBtn5;
    this.vpBtn6 = vpBtn6;
    this.vpBtn7 = vpBtn7;
    this.vpBtn8 = vpBtn8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewpagerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewpagerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens in addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_viewpager_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.vp_btn_1;
      // Looked up as a plain View because only the nested binding needs the cell's concrete type.
      View vpBtn1 = rootView.findViewById(id);
      if (vpBtn1 == null) {
        break missingId;
      }
      // Binding each cell right after finding it means a cell with missing inner views fails here,
      // before later cells are checked. For example, if cell 3 lacks a child, cells 4 to 8 are
      // never looked up.
      ItemAttachItemBinding binding_vpBtn1 = ItemAttachItemBinding.bind(vpBtn1);

      id = R.id.vp_btn_2;
      View vpBtn2 = rootView.findViewById(id);
      if (vpBtn2 == null) {
        break missingId;
      }
      ItemAttachItemBinding binding_vpBtn2 = ItemAttachItemBinding.bind(vpBtn2);

      id = R.id.vp_btn_3;
      View vpBtn3 = rootView.findViewById(id);
      if (vpBtn3 == null) {
        break missingId;
      }
      ItemAttachItemBinding binding_vpBtn3 = ItemAttachItemBinding.bind(vpBtn3);

      id = R.id.vp_btn_4;
      View vpBtn4 = rootView.findViewById(id);
      if (vpBtn4 == null) {
        break missingId;
      }
      ItemAttachItemBinding binding_vpBtn4 = ItemAttachItemBinding.bind(vpBtn4);

      id = R.id.vp_btn_5;
      View vpBtn5 = rootView.findViewById(id);
      if (vpBtn5 == null) {
        break missingId;
      }
      ItemAttachItemBinding binding_vpBtn5 = ItemAttachItemBinding.bind(vpBtn5);

      id = R.id.vp_btn_6;
      View vpBtn6 = rootView.findViewById(id);
      if (vpBtn6 == null) {
        break missingId;
      }
      ItemAttachItemBinding binding_vpBtn6 = ItemAttachItemBinding.bind(vpBtn6);

      id = R.id.vp_btn_7;
      View vpBtn7 = rootView.findViewById(id);
      if (vpBtn7 == null) {
        break missingId;
      }
      ItemAttachItemBinding binding_vpBtn7 = ItemAttachItemBinding.bind(vpBtn7);

      id = R.id.vp_btn_8;
      View vpBtn8 = rootView.findViewById(id);
      if (vpBtn8 == null) {
        break missingId;
      }
      ItemAttachItemBinding binding_vpBtn8 = ItemAttachItemBinding.bind(vpBtn8);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemViewpagerPanelBinding((LinearLayout) rootView, binding_vpBtn1, binding_vpBtn2,
          binding_vpBtn3, binding_vpBtn4, binding_vpBtn5, binding_vpBtn6, binding_vpBtn7,
          binding_vpBtn8);
    }
    // The id left from the last failed lookup becomes a readable resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
