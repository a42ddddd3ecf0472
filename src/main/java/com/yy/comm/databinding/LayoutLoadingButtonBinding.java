/*
 * Declares the typed holder for the loading-button layout: a ButtonDrawable and a
 * ContentLoadingProgressBar, exposed as final fields. The data binding library creates concrete
 * instances from the layout resource ID, either through inflateInternal or through the protected
 * bind. The plain overloads forward to the deprecated ones with a null component, so each entry
 * point ends in one of those two library calls.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.R;
import com.yy.comm.widget.ButtonDrawable;

public abstract class LayoutLoadingButtonBinding extends ViewDataBinding {
  @NonNull
  public final ButtonDrawable btn;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * The subclass passes 0 for _localFieldCount, as nothing here is observed.
   */
  public LayoutLoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonDrawable btn, ContentLoadingProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.progressBar = progressBar;
  }

  @NonNull
  public static LayoutLoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the shared mapper so DataBindingUtil is loaded; no component is passed on.
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Forwards to the overload without a parent, so the view comes back detached.
    return inflate(inflater, null);
  }

  @NonNull
  public static LayoutLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_loading_button and lets the library create the binding; with attachToRoot
    // true the view is added to root.
    return ViewDataBinding.<LayoutLoadingButtonBinding>inflateInternal(inflater, R.layout.layout_loading_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingButtonBinding>inflateInternal(inflater, R.layout.layout_loading_button, null, false, component);
  }

  public static LayoutLoadingButtonBinding bind(@NonNull View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutLoadingButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from layout_loading_button.
    return (LayoutLoadingButtonBinding)bind(component, view, R.layout.layout_loading_button);
  }
}
