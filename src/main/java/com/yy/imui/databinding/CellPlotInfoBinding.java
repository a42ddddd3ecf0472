/*
 * Declares the data-binding holder for the plot-info cell, exposing a BlurView, an ImageButton and
 * a TextView from the cell_plot_info layout. Inflation goes through inflateInternal and binding
 * through ViewDataBinding's bind. Both are keyed by that layout id so the library can pick the
 * concrete subclass, which passes the three views into the constructor.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import eightbitlab.com.blurview.BlurView;

import com.yy.imui.R;

public abstract class CellPlotInfoBinding extends ViewDataBinding {
  public final ImageButton btnExpand;

  public final TextView text;

  /**
   * The argument order is blurView, btnExpand, text (name order), which matches slots 3, 2 and 1
   * in the Impl.
   */
  @NonNull
  public final BlurView blurView;

  /**
   * Parameters are assigned by position, and the subclass supplies them from fixed slots, so
   * renaming or reordering them must be matched in the subclass's super call.
   */
  public CellPlotInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView,
      ImageButton btnExpand,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.btnExpand = btnExpand;
    this.text = text;
  }

  public static CellPlotInfoBinding inflate(LayoutInflater inflater) {
    // Touches DataBindingUtil; no binding component is passed on.
    return inflate(inflater, null);
  }

  public static CellPlotInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static CellPlotInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<CellPlotInfoBinding>inflateInternal(inflater, R.layout.cell_plot_info, root, attachToRoot, component);
  }

  @Deprecated
  public static CellPlotInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<CellPlotInfoBinding>inflateInternal(inflater, R.layout.cell_plot_info, null, false, component);
  }

  public static CellPlotInfoBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static CellPlotInfoBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from cell_plot_info.
    return (CellPlotInfoBinding)bind(component, view, R.layout.cell_plot_info);
  }
}
