/*
 * Declares the data binding base for the chat detail layout. It holds the all-member, group
 * operation, avatar list, mute toggle, sticky toggle and delete-and-exit views, plus a data field
 * of the detail activity's observable type. The inflate and bind overloads that take no component
 * fetch DataBindingUtil's default component. They pass it to the deprecated overloads, which hand
 * the layout ID to ViewDataBinding to inflate or bind activity_chat_detail.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.widget.TextCheckCell;
import com.yy.imui.R;
import com.yy.imui.ui.ChatDetailActivity;

public abstract class ActivityChatDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutAllMember;

  @NonNull
  public final LinearLayout layoutGroupOperation;

  @NonNull
  public final RecyclerView recyclerViewAvatar;

  @NonNull
  public final TextCheckCell tccMsgMute;

  @NonNull
  public final TextCheckCell tccStickyTop;

  @NonNull
  public final TextView tvAllMember;

  @NonNull
  public final TextView tvDeleteExit;

  /**
   * Returned by getData. setData is abstract, so storing a value into this field is left to each
   * concrete subclass.
   */
  protected ChatDetailActivity.DetailObservable mData;

  public ActivityChatDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout layoutAllMember, @NonNull LinearLayout layoutGroupOperation,
      @NonNull RecyclerView recyclerViewAvatar, @NonNull TextCheckCell tccMsgMute,
      @NonNull TextCheckCell tccStickyTop, @NonNull TextView tvAllMember,
      @NonNull TextView tvDeleteExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAllMember = layoutAllMember;
    this.layoutGroupOperation = layoutGroupOperation;
    this.recyclerViewAvatar = recyclerViewAvatar;
    this.tccMsgMute = tccMsgMute;
    this.tccStickyTop = tccStickyTop;
    this.tvAllMember = tvAllMember;
    this.tvDeleteExit = tvDeleteExit;
  }

  public abstract void setData(@Nullable ChatDetailActivity.DetailObservable data);

  @Nullable
  public ChatDetailActivity.DetailObservable getData() {
    return mData;
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this class's layout ID to ViewDataBinding.inflateInternal, so these overloads always
    // inflate activity_chat_detail.
    return ViewDataBinding.<ActivityChatDetailBinding>inflateInternal(inflater, R.layout.activity_chat_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatDetailBinding>inflateInternal(inflater, R.layout.activity_chat_detail, null, false, component);
  }

  public static ActivityChatDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout ID to ViewDataBinding's static bind and casts the result to this type.
    return (ActivityChatDetailBinding)bind(component, view, R.layout.activity_chat_detail);
  }
}
