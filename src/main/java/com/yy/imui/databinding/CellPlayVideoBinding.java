/*
 * Declares the data-binding holder for the play-video cell, which exposes one ProportionImageView.
 * Every inflate overload reaches inflateInternal with the cell_play_video layout id, and the bind
 * overloads hand that id to ViewDataBinding's bind so the library can choose the concrete
 * subclass. Only the deprecated overloads let a caller pass a binding component; the others pass
 * null.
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

public abstract class CellPlayVideoBinding extends ViewDataBinding {
  public final ProportionImageView image;

  public CellPlayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProportionImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public static CellPlayVideoBinding inflate(LayoutInflater inflater) {
    // Touches DataBindingUtil; no binding component is passed on.
    return inflate(inflater, null);
  }

  public static CellPlayVideoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static CellPlayVideoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only provides layout parameters and the new view is returned
    // unattached.
    return ViewDataBinding.<CellPlayVideoBinding>inflateInternal(inflater, R.layout.cell_play_video, root, attachToRoot, component);
  }

  @Deprecated
  public static CellPlayVideoBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<CellPlayVideoBinding>inflateInternal(inflater, R.layout.cell_play_video, null, false, component);
  }

  public static CellPlayVideoBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static CellPlayVideoBinding bind(View view, Object component) {
    // The cast is valid only for a view inflated from cell_play_video, since the library returns
    // the general binding type.
    return (CellPlayVideoBinding)bind(component, view, R.layout.cell_play_video);
  }
}
