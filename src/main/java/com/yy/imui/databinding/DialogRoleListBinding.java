/*
 * Declares typed handles for the dialog_role_list layout: a retract image, an llAll row, a
 * RecyclerView and four text views. As with the other data binding bases, every inflate and bind
 * call forwards to ViewDataBinding with this layout ID, and the short overloads supply
 * DataBindingUtil's default component. The constructor stores the views it receives in parameter
 * order, so that order must match whatever subclass supplies them.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.imui.R;

public abstract class DialogRoleListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRetract;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMulti;

  @NonNull
  public final TextView tvTitle;

  public DialogRoleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRetract, LinearLayout llAll, RecyclerView recyclerView, TextView tvCancel,
      TextView tvConfirm, TextView tvMulti, TextView tvTitle) {
    // _localFieldCount is handed to ViewDataBinding unchanged; the base class uses it to size
    // observable-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRetract = ivRetract;
    this.llAll = llAll;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMulti = tvMulti;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRoleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout parameters unless attachToRoot is true; with false, the caller
    // must add the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRoleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRoleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRoleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for the freshly inflated dialog_role_list tree.
    return ViewDataBinding.<DialogRoleListBinding>inflateInternal(inflater, R.layout.dialog_role_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRoleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRoleListBinding>inflateInternal(inflater, R.layout.dialog_role_list, null, false, component);
  }

  @Deprecated
  public static DialogRoleListBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing dialog_role_list lets bind find the right binding class, and the cast fails for a
    // view inflated from any other layout.
    return (DialogRoleListBinding)bind(component, view, R.layout.dialog_role_list);
  }
}
