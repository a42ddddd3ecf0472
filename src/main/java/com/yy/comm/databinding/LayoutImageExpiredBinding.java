/*
 * Declares the typed view holder for the expired-image layout under the data binding library: an
 * icon, a tip text and the LinearLayout that holds them. The data binding library builds concrete
 * instances from the layout resource ID, through ViewDataBinding.inflateInternal or the protected
 * bind. The non-deprecated overloads forward to the deprecated ones with a null component, so each
 * path ends in one of those two library calls.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.R;

public abstract class LayoutImageExpiredBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImageExpiredIcon;

  @NonNull
  public final LinearLayout layoutImageExpired;

  @NonNull
  public final TextView tvImageExpiredTip;

  /**
   * _localFieldCount sizes the library's slots for observed fields; the subclass passes 0.
   */
  public LayoutImageExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImageExpiredIcon, LinearLayout layoutImageExpired, TextView tvImageExpiredTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImageExpiredIcon = ivImageExpiredIcon;
    this.layoutImageExpired = layoutImageExpired;
    this.tvImageExpiredTip = tvImageExpiredTip;
  }

  @NonNull
  public static LayoutImageExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the shared mapper so DataBindingUtil is loaded; no component is passed on.
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Forwards to the overload without a parent, so the view comes back detached.
    return inflate(inflater, null);
  }

  @NonNull
  public static LayoutImageExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutImageExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_image_expired and lets the library create the binding; with attachToRoot
    // true the view is added to root.
    return ViewDataBinding.<LayoutImageExpiredBinding>inflateInternal(inflater, R.layout.layout_image_expired, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutImageExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutImageExpiredBinding>inflateInternal(inflater, R.layout.layout_image_expired, null, false, component);
  }

  public static LayoutImageExpiredBinding bind(@NonNull View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Forwards with a null component, so the library looks up the binding from the layout ID
    // alone.
    return bind(view, null);
  }

  @Deprecated
  public static LayoutImageExpiredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from layout_image_expired.
    return (LayoutImageExpiredBinding)bind(component, view, R.layout.layout_image_expired);
  }
}
