/*
 * Declares the typed binding for the activity_qr_code layout, exposing its ten views that have ids
 * as final fields. The static bind and inflate overloads that take no component fill in
 * DataBindingUtil's default component. They then fall through to the deprecated overloads, which
 * pass the layout id to ViewDataBinding. ActivityQrCodeBindingImpl does the concrete view lookup
 * and supplies the views to the constructor.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public abstract class ActivityQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnQrcodeInfoInvite;

  @NonNull
  public final ImageView ivQrcodeInfoAvatar;

  @NonNull
  public final ImageView ivQrcodeInfoQrcode;

  @NonNull
  public final LinearLayout layoutQrcodeInfoDisable;

  @NonNull
  public final LinearLayout rootQrcodeShow;

  @NonNull
  public final TextView tvQrcodeInfoDisableTips;

  @NonNull
  public final TextView tvQrcodeInfoDisableTitle;

  /**
   * Separate from tvQrcodeInfoDisableTips: this field maps to the id tv_qrcode_info_disabletips,
   * while the other maps to tv_qrcode_info_disable_tips.
   */
  @NonNull
  public final TextView tvQrcodeInfoDisabletips;

  @NonNull
  public final TextView tvQrcodeInfoName;

  @NonNull
  public final TextView tvQrcodeInfoTips;

  /**
   * _localFieldCount is the number of observed local fields, and ActivityQrCodeBindingImpl passes
   * 0. The views arrive already resolved, and this constructor only stores them.
   */
  public ActivityQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnQrcodeInfoInvite, ImageView ivQrcodeInfoAvatar, ImageView ivQrcodeInfoQrcode,
      LinearLayout layoutQrcodeInfoDisable, LinearLayout rootQrcodeShow,
      TextView tvQrcodeInfoDisableTips, TextView tvQrcodeInfoDisableTitle,
      TextView tvQrcodeInfoDisabletips, TextView tvQrcodeInfoName, TextView tvQrcodeInfoTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQrcodeInfoInvite = btnQrcodeInfoInvite;
    this.ivQrcodeInfoAvatar = ivQrcodeInfoAvatar;
    this.ivQrcodeInfoQrcode = ivQrcodeInfoQrcode;
    this.layoutQrcodeInfoDisable = layoutQrcodeInfoDisable;
    this.rootQrcodeShow = rootQrcodeShow;
    this.tvQrcodeInfoDisableTips = tvQrcodeInfoDisableTips;
    this.tvQrcodeInfoDisableTitle = tvQrcodeInfoDisableTitle;
    this.tvQrcodeInfoDisabletips = tvQrcodeInfoDisabletips;
    this.tvQrcodeInfoName = tvQrcodeInfoName;
    this.tvQrcodeInfoTips = tvQrcodeInfoTips;
  }

  public static ActivityQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_qr_code; ViewDataBinding matches the
    // layout and builds the binding.
    return (ActivityQrCodeBinding)bind(component, view, R.layout.activity_qr_code);
  }

  @Deprecated
  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates activity_qr_code and returns the binding built for the inflated
    // root, honoring root and attachToRoot.
    return (ActivityQrCodeBinding)inflateInternal(inflater, R.layout.activity_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is always detached, with no parent and attachToRoot false, so the caller must add
    // the root view itself.
    return (ActivityQrCodeBinding)inflateInternal(inflater, R.layout.activity_qr_code, null, false, component);
  }
}
