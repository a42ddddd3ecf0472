/*
 * Declares the forward screen's typed views and the static entry points that inflate or bind
 * activity_forward through the data binding library. The views are an EditText, a LinearLayout, a
 * TextView, a ListView and a ViewStubProxy. Every inflate overload ends in inflateInternal with
 * that layout, and both bind overloads end in ViewDataBinding.bind with the same id.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.yy.imui.R;

public abstract class ActivityForwardBinding extends ViewDataBinding {
  @NonNull
  public final EditText etForwardSearch;

  @NonNull
  public final LinearLayout layoutForwardLasted;

  @NonNull
  public final TextView layoutNewchat;

  @NonNull
  public final ListView listView;

  /**
   * The proxy wraps a ViewStub. Its layout does not exist until the stub is inflated, so callers
   * must check through the proxy before using the inflated view.
   */
  @NonNull
  public final ViewStubProxy viewstubForwardSearch;

  /**
   * The views are stored in parameter order, so a subclass must pass them in exactly this order.
   * _localFieldCount is passed through to ViewDataBinding unchanged.
   */
  public ActivityForwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etForwardSearch, LinearLayout layoutForwardLasted, TextView layoutNewchat,
      ListView listView, ViewStubProxy viewstubForwardSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etForwardSearch = etForwardSearch;
    this.layoutForwardLasted = layoutForwardLasted;
    this.layoutNewchat = layoutNewchat;
    this.listView = listView;
    this.viewstubForwardSearch = viewstubForwardSearch;
  }

  @NonNull
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, component) overload with a null component, so the result is
    // unattached and uses the default component.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_forward under root and returns its binding cast to this
    // type. The tree is attached only when attachToRoot is true.
    return ViewDataBinding.<ActivityForwardBinding>inflateInternal(inflater, R.layout.activity_forward, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForwardBinding>inflateInternal(inflater, R.layout.activity_forward, null, false, component);
  }

  public static ActivityForwardBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityForwardBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding for this view and layout id. The cast narrows it from
    // ViewDataBinding.
    return (ActivityForwardBinding)bind(component, view, R.layout.activity_forward);
  }
}
