/*
 * Declares the view handles for the cell_chat_base_out layout and the static ways to get them. The
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and bind wraps a
 * view that has already been inflated. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and pass it to the deprecated overloads.
 * CellChatBaseOutBindingImpl provides the constructor arguments and the rebinding logic.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.yy.comm.widget.WidthLimitFrameLayout;
import com.yy.imui.R;

public abstract class CellChatBaseOutBinding extends ViewDataBinding {
  @NonNull
  public final WidthLimitFrameLayout layoutChatBaseoutContainer;

  /**
   * Each ViewStubProxy wraps a ViewStub that stays uninflated until a caller inflates it. Once a
   * stub is inflated, its binding is what CellChatBaseOutBindingImpl refreshes in executeBindings.
   */
  @NonNull
  public final ViewStubProxy stubAvatar;

  @NonNull
  public final ViewStubProxy stubDate;

  @NonNull
  public final ViewStubProxy stubFire;

  @NonNull
  public final ViewStubProxy stubSelected;

  @NonNull
  public final ViewStubProxy stubState;

  @NonNull
  public final TextView textName;

  /**
   * Every field is final, so one binding instance keeps pointing at the views of a single inflated
   * layout.
   */
  public CellChatBaseOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WidthLimitFrameLayout layoutChatBaseoutContainer, ViewStubProxy stubAvatar,
      ViewStubProxy stubDate, ViewStubProxy stubFire, ViewStubProxy stubSelected,
      ViewStubProxy stubState, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutChatBaseoutContainer = layoutChatBaseoutContainer;
    this.stubAvatar = stubAvatar;
    this.stubDate = stubDate;
    this.stubFire = stubFire;
    this.stubSelected = stubSelected;
    this.stubState = stubState;
    this.textName = textName;
  }

  /**
   * With attachToRoot true the new view is added to root, so root must not be null. With false,
   * root only supplies layout parameters.
   */
  public static CellChatBaseOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellChatBaseOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<CellChatBaseOutBinding>inflateInternal(inflater, R.layout.cell_chat_base_out, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is passed, so the inflated root is left detached and gets no layout parameters from
   * a container.
   */
  public static CellChatBaseOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellChatBaseOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<CellChatBaseOutBinding>inflateInternal(inflater, R.layout.cell_chat_base_out, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated cell_chat_base_out layout, because the lookup is
   * keyed by that layout id.
   */
  public static CellChatBaseOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellChatBaseOutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (CellChatBaseOutBinding)bind(bindingComponent, view, R.layout.cell_chat_base_out);
  }
}
