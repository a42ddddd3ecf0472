/*
 * Holds typed references to the six views of the activity_user_remark layout and offers static
 * factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, passing a null component unless
 * one is given, and the data binding library returns the concrete binding for that layout.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.InputCell;
import com.yy.imui.R;

/**
 * Declares no binding variables, so there is no setData or getData for this layout.
 */
public abstract class ActivityUserRemarkBinding extends ViewDataBinding {
  @NonNull
  public final InputCell icUserRemarkAlias;

  @NonNull
  public final InputCell icUserRemarkDesc;

  @NonNull
  public final InputCell icUserRemarkPhone1;

  @NonNull
  public final InputCell icUserRemarkPhone2;

  @NonNull
  public final View lineUserRemarkPhone2Seperator;

  @NonNull
  public final TextView tvUserRemarkError;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the remark
   * implementation passes 0.
   */
  public ActivityUserRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputCell icUserRemarkAlias, InputCell icUserRemarkDesc, InputCell icUserRemarkPhone1,
      InputCell icUserRemarkPhone2, View lineUserRemarkPhone2Seperator, TextView tvUserRemarkError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icUserRemarkAlias = icUserRemarkAlias;
    this.icUserRemarkDesc = icUserRemarkDesc;
    this.icUserRemarkPhone1 = icUserRemarkPhone1;
    this.icUserRemarkPhone2 = icUserRemarkPhone2;
    this.lineUserRemarkPhone2Seperator = lineUserRemarkPhone2Seperator;
    this.tvUserRemarkError = tvUserRemarkError;
  }

  @NonNull
  public static ActivityUserRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is attached to nothing.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityUserRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityUserRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root before the binding is
    // returned.
    return ViewDataBinding.<ActivityUserRemarkBinding>inflateInternal(inflater, R.layout.activity_user_remark, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserRemarkBinding>inflateInternal(inflater, R.layout.activity_user_remark, null, false, component);
  }

  public static ActivityUserRemarkBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityUserRemarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_user_remark.
    return (ActivityUserRemarkBinding)bind(component, view, R.layout.activity_user_remark);
  }
}
