/*
 * Binds the fragment_collectlist layout, whose LinearLayout root holds a TabLayout, a ViewPager2
 * and two included layouts wrapped as LayoutEmptyBinding and LayoutBlockPerBinding. inflate
 * produces the root and forwards it to bind. bind casts the root once for linC, then finds the tab
 * layout, the empty view, the pager and the block view in that order. A missing child stops bind
 * with a NullPointerException naming its id.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCollectlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root for both fields.
   */
  @NonNull
  public final LinearLayout linC;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LayoutEmptyBinding vEmpty;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LayoutBlockPerBinding layoutBlock;

  private FragmentCollectlistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linC,
      @NonNull TabLayout tabLayout, @NonNull LayoutEmptyBinding vEmpty,
      @NonNull ViewPager2 viewPager,
      @NonNull LayoutBlockPerBinding layoutBlock) {
    // Each field is final and set exactly once here, so the order of these assignments has no
    // effect.
    this.layoutBlock = layoutBlock;
    this.rootView = rootView;
    this.linC = linC;
    this.tabLayout = tabLayout;
    this.vEmpty = vEmpty;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the LinearLayout root itself, which the casts
    // in bind depend on.
    View root = inflater.inflate(R.layout.fragment_collectlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to LinearLayout happens first, so a root of another type throws ClassCastException
   * before any child is looked up.
   */
  @NonNull
  public static FragmentCollectlistBinding bind(@NonNull View rootView) {
    // The root view itself is the linC container.
    LinearLayout linC = (LinearLayout) rootView;

    int id;
    // On a missing view, id holds the id to report.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }
      // The included empty view is wrapped before the pager and the block view are looked up.
      LayoutEmptyBinding binding_vEmpty = LayoutEmptyBinding.bind(vEmpty);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The id constant is layout_block while the field is layoutBlock, so a missing view is
      // reported under the resource name for layout_block.
      id = R.id.layout_block;
      View layoutBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock == null) {
        break missingId;
      }
      LayoutBlockPerBinding binding_layoutBlock = LayoutBlockPerBinding.bind(layoutBlock);

      return new FragmentCollectlistBinding((LinearLayout) rootView, linC, tabLayout, binding_vEmpty,
          viewPager, binding_layoutBlock);
    }
    // Resolves the failing id to its resource name, so the message shows, for example, the
    // tabLayout id by name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
