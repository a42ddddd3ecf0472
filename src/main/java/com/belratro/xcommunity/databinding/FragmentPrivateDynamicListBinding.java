/*
 * Inflates a ConstraintLayout-rooted layout holding a list, a SmartRefreshLayout and two nested
 * sub-layouts, and exposes them as fields. The sub-layouts are not stored as raw views: bind finds
 * each one's root view and wraps it with LayoutBlockPerBinding.bind or LayoutEmptyBinding.bind.
 * Callers therefore reach those children through nested binding objects. The root is also exposed
 * a second time as linC. bind must succeed before the private constructor runs, so no field is
 * left null.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmerio.avg.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPrivateDynamicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutBlockPerBinding layoutBlock;

  @NonNull
  public final ConstraintLayout linC;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutEmptyBinding vEmpty;

  private FragmentPrivateDynamicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBlockPerBinding layoutBlock, @NonNull ConstraintLayout linC,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutEmptyBinding vEmpty) {
    this.rootView = rootView;
    this.layoutBlock = layoutBlock;
    this.linC = linC;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateDynamicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateDynamicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427557, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateDynamicListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The nested binding is created right after its view is found, so any exception from
      // LayoutBlockPerBinding.bind surfaces before recycler_view and the later ids are checked.
      id = R.id.layout_block;
      View layoutBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock == null) {
        break missingId;
      }
      LayoutBlockPerBinding binding_layoutBlock = LayoutBlockPerBinding.bind(layoutBlock);

      // linC is the root view itself rather than a child lookup, so it needs no null check; the
      // child lookups search only beneath rootView and would not match the root.
      ConstraintLayout linC = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }
      // Same pattern as layout_block: the view found under v_empty becomes the root of a
      // LayoutEmptyBinding, and that binding is what vEmpty holds.
      LayoutEmptyBinding binding_vEmpty = LayoutEmptyBinding.bind(vEmpty);

      return new FragmentPrivateDynamicListBinding((ConstraintLayout) rootView, binding_layoutBlock,
          linC, recyclerView, refreshLayout, binding_vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
