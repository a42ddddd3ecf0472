/*
 * Declares the data-binding holder for the item_contact_top layout: six public view references
 * plus the ViewDataBinding machinery inherited from the base class. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the item_contact_top layout id, and both bind overloads end
 * in ViewDataBinding.bind. Overloads that take no component supply
 * DataBindingUtil.getDefaultComponent() in its place. The class is abstract;
 * ItemContactTopBindingImpl in this package builds the views and passes them into the constructor.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public abstract class ItemContactTopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView textTag;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is forwarded unchanged to the base class as the number of observable local
   * fields to track; ItemContactTopBindingImpl passes 0.
   */
  public ItemContactTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarIcon, View divider, LinearLayout layoutTitle, TextView textTag,
      TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIcon = avatarIcon;
    this.divider = divider;
    this.layoutTitle = layoutTitle;
    this.textTag = textTag;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemContactTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemContactTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactTopBinding>inflateInternal(inflater, R.layout.item_contact_top, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemContactTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return ViewDataBinding.<ItemContactTopBinding>inflateInternal(inflater, R.layout.item_contact_top, null, false, component);
  }

  public static ItemContactTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which layout the view was inflated from; the returned
    // binding is cast back to this type.
    return (ItemContactTopBinding)bind(component, view, R.layout.item_contact_top);
  }
}
