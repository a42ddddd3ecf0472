/*
 * Declares the data-binding holder for the play-image cell, exposing a single ProportionImageView
 * field. All inflate overloads funnel into inflateInternal with the cell_play_image layout id, and
 * both bind overloads pass that id to ViewDataBinding's bind so the library can resolve the
 * concrete subclass. A null binding component is used unless a deprecated overload supplies one.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.tangram.widgets.ProportionImageView;
import com.yy.imui.R;

public abstract class CellPlayImageBinding extends ViewDataBinding {
  public final ProportionImageView image;

  public CellPlayImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProportionImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public static CellPlayImageBinding inflate(LayoutInflater inflater) {
    // Touches DataBindingUtil; no binding component is passed on.
    return inflate(inflater, null);
  }

  public static CellPlayImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static CellPlayImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root supplies layout parameters and, when attachToRoot is true, is also the parent the
    // inflated view joins.
    return ViewDataBinding.<CellPlayImageBinding>inflateInternal(inflater, R.layout.cell_play_image, root, attachToRoot, component);
  }

  @Deprecated
  public static CellPlayImageBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<CellPlayImageBinding>inflateInternal(inflater, R.layout.cell_play_image, null, false, component);
  }

  public static CellPlayImageBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static CellPlayImageBinding bind(View view, Object component) {
    // The library returns a general ViewDataBinding, so this cast relies on the view having been
    // inflated from cell_play_image.
    return (CellPlayImageBinding)bind(component, view, R.layout.cell_play_image);
  }
}
