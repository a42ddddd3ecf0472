/*
 * Binds the cell_plot_text layout and exposes a TypedTextView and a BlurView as final fields. The
 * inflate overloads all reach ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads reach ViewDataBinding.bind. Overloads without a component use DataBindingUtil's
 * default component. The concrete subclass supplies both views through the constructor, so a
 * caller gets an instance from a factory here and then reads the fields.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import eightbitlab.com.blurview.BlurView;

import com.yy.comm.widget.TypedTextView;
import com.yy.imui.R;

public abstract class CellPlotTextBinding extends ViewDataBinding {
  @NonNull
  public final TypedTextView text;

  @NonNull
  public final BlurView blurView;

  public CellPlotTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView,
      TypedTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.text = text;
  }

  public static CellPlotTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static CellPlotTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellPlotTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used for the root's layout parameters, and attachToRoot decides whether the
    // root is also added to it.
    return ViewDataBinding.<CellPlotTextBinding>inflateInternal(inflater, R.layout.cell_plot_text, root, attachToRoot, component);
  }

  @Deprecated
  public static CellPlotTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns a detached root that has no parent-derived layout
    // parameters.
    return ViewDataBinding.<CellPlotTextBinding>inflateInternal(inflater, R.layout.cell_plot_text, null, false, component);
  }

  public static CellPlotTextBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellPlotTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses cell_plot_text, and the result is cast to this type.
    return (CellPlotTextBinding)bind(component, view, R.layout.cell_plot_text);
  }
}
