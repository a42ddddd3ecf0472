/*
 * Declares the data-binding type for the chat choice layout, exposing its single text view. Every
 * inflate and bind overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.layout_chat_choice. When no component is given, these overloads use
 * DataBindingUtil's default component. The object returned is whatever binding the data-binding
 * runtime maps to that layout id, cast to this type.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public abstract class LayoutChatChoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Subclasses pass in the views they located. This constructor only stores text and leaves dirty
   * tracking and rebinding to ViewDataBinding.
   */
  public LayoutChatChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static LayoutChatChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutChatChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChatChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view-binding classes, attaching to root is left entirely to
    // inflateInternal.
    return ViewDataBinding.<LayoutChatChoiceBinding>inflateInternal(inflater, R.layout.layout_chat_choice, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutChatChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutChatChoiceBinding>inflateInternal(inflater, R.layout.layout_chat_choice, null, false, component);
  }

  public static LayoutChatChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChatChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view's layout maps to a different binding type.
    return (LayoutChatChoiceBinding)bind(component, view, R.layout.layout_chat_choice);
  }
}
