/*
 * Binds the cell_plot_task layout and exposes its two text views and its blur view as final
 * fields. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * every bind overload ends in ViewDataBinding.bind. The overloads that take no component pass
 * DataBindingUtil's default component. A concrete subclass fills the fields through the
 * constructor, so callers get an instance from one of these factories and then only read the
 * fields.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import eightbitlab.com.blurview.BlurView;

import com.yy.imui.R;

public abstract class CellPlotTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView textAim;

  @NonNull
  public final TextView textCondition;

  @NonNull
  public final BlurView blurView;

  public CellPlotTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView,
      TextView textAim,
      TextView textCondition) {
    // The local field count goes straight to ViewDataBinding unchanged; this class only stores the
    // three views it is handed.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.textAim = textAim;
    this.textCondition = textCondition;
  }

  public static CellPlotTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static CellPlotTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellPlotTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellPlotTaskBinding>inflateInternal(inflater, R.layout.cell_plot_task, root, attachToRoot, component);
  }

  @Deprecated
  public static CellPlotTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, and its layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.<CellPlotTaskBinding>inflateInternal(inflater, R.layout.cell_plot_task, null, false, component);
  }

  public static CellPlotTaskBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellPlotTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by cell_plot_task, and the result is cast to this type.
    return (CellPlotTaskBinding)bind(component, view, R.layout.cell_plot_task);
  }
}
