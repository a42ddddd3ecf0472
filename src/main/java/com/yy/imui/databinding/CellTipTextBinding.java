/*
 * Declares typed handles for the cell_tip_text layout and sends every inflate and bind call
 * through ViewDataBinding with that layout ID. The data binding library creates the concrete
 * subclass; this constructor only stores the views it is handed.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.TypedTextView;
import com.yy.imui.R;

import eightbitlab.com.blurview.BlurView;

public abstract class CellTipTextBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TypedTextView text;

  public CellTipTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, TypedTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.text = text;
  }

  @NonNull
  public static CellTipTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component, so they behave
    // like the component-taking variants called with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellTipTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CellTipTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellTipTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates cell_tip_text and returns its binding. With attachToRoot false,
    // root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<CellTipTextBinding>inflateInternal(inflater, R.layout.cell_tip_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CellTipTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellTipTextBinding>inflateInternal(inflater, R.layout.cell_tip_text, null, false, component);
  }

  @Deprecated
  public static CellTipTextBinding bind(@NonNull View view, @Nullable Object component) {
    // bind is given the cell_tip_text layout ID, and the cast assumes the view really came from
    // that layout.
    return (CellTipTextBinding)bind(component, view, R.layout.cell_tip_text);
  }
}
