/*
 * Declares the data-binding type for the chat role choice layout, exposing an image view and a
 * text view. Each inflate and bind overload routes to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_chat_choice_role. Overloads without a component use
 * DataBindingUtil's default component. The result is the binding the runtime maps to that layout
 * id, cast to this abstract type.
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

public abstract class LayoutChatChoiceRoleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  /**
   * The constructor only stores the two views a subclass located. Dirty state and rebinding belong
   * to ViewDataBinding.
   */
  public LayoutChatChoiceRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }

  @NonNull
  public static LayoutChatChoiceRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutChatChoiceRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChatChoiceRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching to root, when requested, is handled inside inflateInternal rather than by an
    // explicit addView as in the view-binding classes.
    return ViewDataBinding.<LayoutChatChoiceRoleBinding>inflateInternal(inflater, R.layout.layout_chat_choice_role, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutChatChoiceRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutChatChoiceRoleBinding>inflateInternal(inflater, R.layout.layout_chat_choice_role, null, false, component);
  }

  public static LayoutChatChoiceRoleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChatChoiceRoleBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view's layout is bound to another binding class.
    return (LayoutChatChoiceRoleBinding)bind(component, view, R.layout.layout_chat_choice_role);
  }
}
