/*
 * Abstract data binding for cell_dialogue_out_text, holding the avatar, blur view, audio icon,
 * name and text views, plus a proxy for a ViewStub. The short inflate and bind overloads plug in
 * DataBindingUtil's default component. They delegate to deprecated overloads that pass the layout
 * id to ViewDataBinding. CellDialogueOutTextBindingImpl does the actual view mapping.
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
import androidx.databinding.ViewStubProxy;

import com.yy.comm.widget.TypedTextView;
import com.yy.imui.R;

import eightbitlab.com.blurview.BlurView;

public abstract class CellDialogueOutTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView imageAudio;

  @NonNull
  public final TextView name;

  /**
   * Wraps a ViewStub that may not be inflated yet; its view and binding exist only after
   * inflation.
   */
  @NonNull
  public final ViewStubProxy stubState;

  @NonNull
  public final TypedTextView text;

  /**
   * The views arrive already resolved from the subclass, and this constructor only stores them.
   */
  public CellDialogueOutTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, BlurView blurView, ImageView imageAudio, TextView name,
      ViewStubProxy stubState, TypedTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.blurView = blurView;
    this.imageAudio = imageAudio;
    this.name = name;
    this.stubState = stubState;
    this.text = text;
  }

  @NonNull
  public static CellDialogueOutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellDialogueOutTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CellDialogueOutTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellDialogueOutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here ViewDataBinding honors root and attachToRoot; the overload that takes only a component
    // always returns a detached root.
    return ViewDataBinding.<CellDialogueOutTextBinding>inflateInternal(inflater, R.layout.cell_dialogue_out_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CellDialogueOutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellDialogueOutTextBinding>inflateInternal(inflater, R.layout.cell_dialogue_out_text, null, false, component);
  }

  @Deprecated
  public static CellDialogueOutTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from cell_dialogue_out_text.
    return (CellDialogueOutTextBinding)bind(component, view, R.layout.cell_dialogue_out_text);
  }
}
