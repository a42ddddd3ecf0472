/*
 * Defines the data-binding type for the item_contact layout and exposes its avatar image and two
 * text views. Every inflate and bind method ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.item_contact, and the library uses that layout id to build the concrete binding. The
 * overloads that take no component fill in DataBindingUtil.getDefaultComponent().
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public abstract class ItemContactBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass views they have already found. _localFieldCount is the number of observed
   * fields to track, and the implementation below passes 0.
   */
  public ItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarIcon, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIcon = avatarIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload with the default component, so the root is
    // inflated with no parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes, attaching is left to the library through attachToRoot rather
    // than an explicit addView.
    return ViewDataBinding.<ItemContactBinding>inflateInternal(inflater, R.layout.item_contact, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactBinding>inflateInternal(inflater, R.layout.item_contact, null, false, component);
  }

  public static ItemContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view. The returned
    // ViewDataBinding is then cast to this type.
    return (ItemContactBinding)bind(component, view, R.layout.item_contact);
  }
}
