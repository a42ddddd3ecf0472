/*
 * Declares the typed binding for the video-controller layout, holding its close image and content
 * container in final fields that the generated subclass fills from the inflated views. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with the same layout resource, and the
 * shorter ones pass DataBindingUtil's default component, a null parent and no attach. bind wraps a
 * view that is already inflated, looking up the binding through the same layout id.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public abstract class LayoutVideoControllerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * The generated subclass calls this with the views it mapped out of the root; the local field
   * count goes to ViewDataBinding unchanged.
   */
  public LayoutVideoControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageClose, RelativeLayout layoutContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClose = imageClose;
    this.layoutContent = layoutContent;
  }

  @NonNull
  public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVideoControllerBinding>inflateInternal(inflater, R.layout.layout_video_controller, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root gets no layout params from a container, and the caller must add
    // the returned root to a container.
    return ViewDataBinding.<LayoutVideoControllerBinding>inflateInternal(inflater, R.layout.layout_video_controller, null, false, component);
  }

  public static LayoutVideoControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoControllerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from layout_video_controller, because the shared
    // bind picks the binding registered for that layout id.
    return (LayoutVideoControllerBinding)bind(component, view, R.layout.layout_video_controller);
  }
}
