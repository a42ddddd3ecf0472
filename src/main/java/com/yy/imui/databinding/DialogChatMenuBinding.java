/*
 * Declares the typed handle for the dialog_chat_menu layout, a single LinearLayout. All inflate
 * and bind entry points forward to ViewDataBinding with that layout ID; the shorter overloads fill
 * in DataBindingUtil's default component.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public abstract class DialogChatMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llToContentText;

  public DialogChatMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llToContentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llToContentText = llToContentText;
  }

  @NonNull
  public static DialogChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the result matches the deprecated four-argument form
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogChatMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the inflated view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<DialogChatMenuBinding>inflateInternal(inflater, R.layout.dialog_chat_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<DialogChatMenuBinding>inflateInternal(inflater, R.layout.dialog_chat_menu, null, false, component);
  }

  @Deprecated
  public static DialogChatMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_chat_menu, whose ID is passed so the
    // matching binding is looked up.
    return (DialogChatMenuBinding)bind(component, view, R.layout.dialog_chat_menu);
  }
}
