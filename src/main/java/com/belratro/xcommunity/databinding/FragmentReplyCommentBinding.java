/*
 * Binds the fragment_reply_comment layout. Its LinearLayout root is also exposed as linC,
 * alongside a TabLayout, a ViewPager2 and an included layout wrapped in its own
 * LayoutEmptyBinding. bind looks up tab_layout, v_empty and view_pager in that order and throws on
 * the first missing one. Otherwise it builds the binding with every field set.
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

public final class FragmentReplyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot. bind assigns it by casting rootView, not by
   * an id lookup, so it cannot be missing.
   */
  @NonNull
  public final LinearLayout linC;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding rather than a view. Its root is the v_empty view that bind finds, and callers
   * reach that included layout's children through it.
   */
  @NonNull
  public final LayoutEmptyBinding vEmpty;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentReplyCommentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linC,
      @NonNull TabLayout tabLayout, @NonNull LayoutEmptyBinding vEmpty,
      @NonNull ViewPager2 viewPager) {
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
  public static FragmentReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reply_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplyCommentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      LinearLayout linC = (LinearLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }
      // The nested binding is built before view_pager is checked. LayoutEmptyBinding.bind
      // therefore runs even for a root that later fails because view_pager is missing.
      LayoutEmptyBinding binding_vEmpty = LayoutEmptyBinding.bind(vEmpty);

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentReplyCommentBinding((LinearLayout) rootView, linC, tabLayout,
          binding_vEmpty, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
