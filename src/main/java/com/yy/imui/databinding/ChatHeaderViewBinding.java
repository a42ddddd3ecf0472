/*
 * Binds the chat_header_view layout and exposes seven views as final fields: a toolbar, three
 * ImageViews, a ProgressBar, a title TextView and a bottom divider View. The inflate overloads all
 * end in ViewDataBinding.inflateInternal with this layout id, and the bind overloads in
 * ViewDataBinding.bind. Overloads without a component pass DataBindingUtil's default component.
 * The fields are assigned once in the constructor by the concrete subclass, so callers read them
 * after getting an instance from one of the factories.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public abstract class ChatHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageHeaderMore;

  @NonNull
  public final ImageView imageVolumePlay;

  @NonNull
  public final ProgressBar titleLoadingBar;

  @NonNull
  public final TextView tvHeaderTitle;

  public ChatHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, Toolbar headerBar, ImageView imageBack, ImageView imageHeaderMore,
      ImageView imageVolumePlay, ProgressBar titleLoadingBar, TextView tvHeaderTitle) {
    // The field count goes to ViewDataBinding unchanged; the rest of the constructor just stores
    // the seven views in the order given.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.headerBar = headerBar;
    this.imageBack = imageBack;
    this.imageHeaderMore = imageHeaderMore;
    this.imageVolumePlay = imageVolumePlay;
    this.titleLoadingBar = titleLoadingBar;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  public static ChatHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ChatHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies the root's layout parameters, and attachToRoot controls whether the root
    // is also added to it.
    return ViewDataBinding.<ChatHeaderViewBinding>inflateInternal(inflater, R.layout.chat_header_view, root, attachToRoot, component);
  }

  @Deprecated
  public static ChatHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root with no parent-derived layout
    // parameters.
    return ViewDataBinding.<ChatHeaderViewBinding>inflateInternal(inflater, R.layout.chat_header_view, null, false, component);
  }

  public static ChatHeaderViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by chat_header_view, and the result is cast to this type.
    return (ChatHeaderViewBinding)bind(component, view, R.layout.chat_header_view);
  }
}
