/*
 * Declares the data-binding type for the item_contact_search layout and exposes a divider view, an
 * avatar image and two text views. Each inflate overload and bind ends in ViewDataBinding with
 * R.layout.item_contact_search. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones let a caller pass its own
 * component.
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

public abstract class ItemContactSearchBinding extends ViewDataBinding {
  @NonNull
  public final View divide;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textType;

  /**
   * The fields are final and set only here, so a subclass must resolve every view before calling
   * this constructor.
   */
  public ItemContactSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divide, ImageView imageAvatar, TextView textDate, TextView textType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divide = divide;
    this.imageAvatar = imageAvatar;
    this.textDate = textDate;
    this.textType = textType;
  }

  @NonNull
  public static ItemContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root during
    // inflation.
    return ViewDataBinding.<ItemContactSearchBinding>inflateInternal(inflater, R.layout.item_contact_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactSearchBinding>inflateInternal(inflater, R.layout.item_contact_search, null, false, component);
  }

  /**
   * The no-component form: it passes the default component through to the deprecated two-argument
   * bind.
   */
  public static ItemContactSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for view. The result is cast to this
    // abstract type.
    return (ItemContactSearchBinding)bind(component, view, R.layout.item_contact_search);
  }
}
