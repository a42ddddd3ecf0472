/*
 * Defines the public face of the contact selection binding: ten view fields, one of which is the
 * included header's binding rather than a view. Instances are not built with new here; the static
 * inflate and bind methods hand the layout resource to ViewDataBinding, which inflates or binds it
 * and returns the concrete subclass, cast to this type. The overloads without a component pass
 * null and reach the same inflateInternal or bind call as the deprecated overloads that take one.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.databinding.HeaderViewBinding;
import com.yy.comm.widget.SideBar;
import com.yy.comm.widget.WidthLimitFrameLayout;
import com.yy.imui.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class ActivitySelectContactBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContactSelectInput;

  /**
   * A nested binding for the included header, not a View; its own fields give access to the
   * header's views.
   */
  @NonNull
  public final HeaderViewBinding headerView;

  @NonNull
  public final ImageView ivContactSelectSearchIcon;

  @NonNull
  public final LinearLayout layoutContactSelectRoot;

  @NonNull
  public final WidthLimitFrameLayout layoutContactSelectSelectlist;

  @NonNull
  public final StickyListHeadersListView lvContactSelectList;

  @NonNull
  public final RecyclerView rvContactSelectSelectlist;

  @NonNull
  public final TextView sideDialog;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final TextView tvContactSelectEmpty;

  /**
   * Arguments must arrive in this order, and _localFieldCount is passed through so ViewDataBinding
   * can size its tracking of observed fields.
   */
  public ActivitySelectContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etContactSelectInput, HeaderViewBinding headerView,
      ImageView ivContactSelectSearchIcon, LinearLayout layoutContactSelectRoot,
      WidthLimitFrameLayout layoutContactSelectSelectlist,
      StickyListHeadersListView lvContactSelectList, RecyclerView rvContactSelectSelectlist,
      TextView sideDialog, SideBar sidebar, TextView tvContactSelectEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContactSelectInput = etContactSelectInput;
    this.headerView = headerView;
    this.ivContactSelectSearchIcon = ivContactSelectSearchIcon;
    this.layoutContactSelectRoot = layoutContactSelectRoot;
    this.layoutContactSelectSelectlist = layoutContactSelectSelectlist;
    this.lvContactSelectList = lvContactSelectList;
    this.rvContactSelectSelectlist = rvContactSelectSelectlist;
    this.sideDialog = sideDialog;
    this.sidebar = sidebar;
    this.tvContactSelectEmpty = tvContactSelectEmpty;
  }

  @NonNull
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null component, so the layout is inflated with no parent and left unattached.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component leaves the choice of binding component to the data binding library's
    // default.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout ID and returns the binding for it, typed here through the
    // generic argument.
    return ViewDataBinding.<ActivitySelectContactBinding>inflateInternal(inflater, R.layout.activity_select_contact, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectContactBinding>inflateInternal(inflater, R.layout.activity_select_contact, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, with no component.
   */
  public static ActivitySelectContactBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivitySelectContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout ID is of this type.
    return (ActivitySelectContactBinding)bind(component, view, R.layout.activity_select_contact);
  }
}
