/*
 * Exposes typed references to the twelve views of activity_user_request plus a
 * UserRequestActivity.UserRequestData variable, and provides static factories to inflate or bind
 * that layout. setData is abstract, so the concrete binding from the data binding library decides
 * how a new value is stored and pushed into the views. getData returns mData as that
 * implementation last stored it. Every inflate overload ends in inflateInternal, and both bind
 * overloads end in the three-argument bind, each with R.layout.activity_user_request.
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
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;
import com.yy.imui.ui.user.UserRequestActivity;
import com.yy.imui.ui.widget.TextItemCell;

/**
 * The view references are fixed at construction; only mData can change afterward.
 */
public abstract class ActivityUserRequestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUserProfileAdd;

  @NonNull
  public final Button btnUserProfileRequestBlock;

  @NonNull
  public final Button btnUserProfileRequestIgnore;

  @NonNull
  public final Button btnUserProfileRequestReply;

  @NonNull
  public final TextItemCell cellUserProfileFirst;

  @NonNull
  public final TextItemCell cellUserProfileFrom;

  @NonNull
  public final ImageView ivUserProfileIcon;

  @NonNull
  public final LinearLayout layoutUserProfileRequest;

  @NonNull
  public final LinearLayout layoutUserProfileRequestBtns;

  @NonNull
  public final TextView tvUserProfileGroupalias;

  @NonNull
  public final TextView tvUserProfileName;

  @NonNull
  public final TextView tvUserProfileRemarks;

  /**
   * Protected so the subclass can assign it; null until it does.
   */
  protected UserRequestActivity.UserRequestData mData;

  public ActivityUserRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUserProfileAdd, Button btnUserProfileRequestBlock, Button btnUserProfileRequestIgnore,
      Button btnUserProfileRequestReply, TextItemCell cellUserProfileFirst, TextItemCell cellUserProfileFrom,
      ImageView ivUserProfileIcon, LinearLayout layoutUserProfileRequest,
      LinearLayout layoutUserProfileRequestBtns, TextView tvUserProfileGroupalias, TextView tvUserProfileName,
      TextView tvUserProfileRemarks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUserProfileAdd = btnUserProfileAdd;
    this.btnUserProfileRequestBlock = btnUserProfileRequestBlock;
    this.btnUserProfileRequestIgnore = btnUserProfileRequestIgnore;
    this.btnUserProfileRequestReply = btnUserProfileRequestReply;
    this.cellUserProfileFirst = cellUserProfileFirst;
    this.cellUserProfileFrom = cellUserProfileFrom;
    this.ivUserProfileIcon = ivUserProfileIcon;
    this.layoutUserProfileRequest = layoutUserProfileRequest;
    this.layoutUserProfileRequestBtns = layoutUserProfileRequestBtns;
    this.tvUserProfileGroupalias = tvUserProfileGroupalias;
    this.tvUserProfileName = tvUserProfileName;
    this.tvUserProfileRemarks = tvUserProfileRemarks;
  }

  /**
   * Callers pass the request data here, and getData reads back whatever the implementation put in
   * mData.
   */
  public abstract void setData(@Nullable UserRequestActivity.UserRequestData data);

  @Nullable
  public UserRequestActivity.UserRequestData getData() {
    return mData;
  }

  @NonNull
  public static ActivityUserRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and a null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityUserRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityUserRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only gets layout
    // parameters from it.
    return ViewDataBinding.<ActivityUserRequestBinding>inflateInternal(inflater, R.layout.activity_user_request, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserRequestBinding>inflateInternal(inflater, R.layout.activity_user_request, null, false, component);
  }

  public static ActivityUserRequestBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the cast in the two-argument form requires it to be
    // the root of this layout.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityUserRequestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserRequestBinding)bind(component, view, R.layout.activity_user_request);
  }
}
