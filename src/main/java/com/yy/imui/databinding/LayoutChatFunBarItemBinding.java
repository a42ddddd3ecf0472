/*
 * Declares the data-binding type for the chat function bar layout, exposing three FrameLayout
 * buttons and a BadgeTextView for the contacts badge. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_chat_fun_bar_item.
 * Overloads without a component fall back to DataBindingUtil's default component. The runtime
 * returns the binding it maps to that layout id, which these methods cast to this type.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.BadgeTextView;
import com.yy.imui.R;

public abstract class LayoutChatFunBarItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addFriend;

  @NonNull
  public final FrameLayout contacts;

  /**
   * BadgeTextView comes from the shared widget package, so this binding depends on that module.
   */
  @NonNull
  public final BadgeTextView contactsBadge;

  @NonNull
  public final FrameLayout transfer;

  /**
   * The parameter order is addFriend, contacts, contactsBadge, transfer. That differs from the id
   * order used when the implementation maps views, so any new view must be placed consistently in
   * both.
   */
  public LayoutChatFunBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addFriend, FrameLayout contacts, BadgeTextView contactsBadge,
      FrameLayout transfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriend = addFriend;
    this.contacts = contacts;
    this.contactsBadge = contactsBadge;
    this.transfer = transfer;
  }

  @NonNull
  public static LayoutChatFunBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutChatFunBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChatFunBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal performs the inflation and any attaching, and links the result to the given
    // component.
    return ViewDataBinding.<LayoutChatFunBarItemBinding>inflateInternal(inflater, R.layout.layout_chat_fun_bar_item, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutChatFunBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutChatFunBarItemBinding>inflateInternal(inflater, R.layout.layout_chat_fun_bar_item, null, false, component);
  }

  public static LayoutChatFunBarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChatFunBarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view belongs to a layout bound to another class.
    return (LayoutChatFunBarItemBinding)bind(component, view, R.layout.layout_chat_fun_bar_item);
  }
}
