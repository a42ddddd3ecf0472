/*
 * Exposes the views of the activity_chat_play layout as final fields, so code can reach them
 * without looking them up by id. A subclass constructor passes every view to this constructor,
 * which only stores them. Lazily inflated parts are held as ViewStubProxy, and the included
 * send-message bar is held as its own LayoutPlaySendmsgbarBinding. Each inflate overload ends in
 * inflateInternal with the activity_chat_play layout, and bind attaches to an already inflated
 * view. The overloads that take no component use DataBindingUtil's default component.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.tangram.widgets.ProportionImageView;
import com.yy.imui.R;

/**
 * Abstract: setVariable, executeBindings and the other binding logic come from a concrete
 * subclass.
 */
public abstract class ActivityChatPlayBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final RecyclerView chatList;

  /**
   * A ViewStubProxy wraps a ViewStub, so the view it stands for exists only after the stub is
   * inflated.
   */
  @NonNull
  public final ViewStubProxy downMsgStub;

  @NonNull
  public final ViewStubProxy downMsgWaiting;

  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageHeaderMore;

  @NonNull
  public final ImageView imageVolumePlay;

  @NonNull
  public final ProportionImageView imgChatBg;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final FrameLayout layoutRefer;

  /**
   * A nested binding rather than a plain view, so the send-message bar's views are reached through
   * its own fields.
   */
  @NonNull
  public final LayoutPlaySendmsgbarBinding layoutSendMsg;

  @NonNull
  public final FrameLayout layoutTaskDone;

  @NonNull
  public final ViewStubProxy newMsgStub;

  @NonNull
  public final ProgressBar pbChatLoading;

  @NonNull
  public final RecyclerView recyclerViewChoice;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewStubProxy stubMoreBar;

  @NonNull
  public final TextView textMineDialogue;

  @NonNull
  public final TextView textTaskDone;

  @NonNull
  public final ProgressBar titleLoadingBar;

  @NonNull
  public final TextView tvHeaderSub;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Arguments are assigned strictly by position, so a caller must pass views in this exact order;
   * _localFieldCount goes to the base class as the number of observed fields.
   */
  public ActivityChatPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, Button btnContinue, RecyclerView chatList, ViewStubProxy downMsgStub,
      ViewStubProxy downMsgWaiting, FrameLayout frameRoot, Toolbar headerBar, ImageView imageBack,
      ImageView imageHeaderMore, ImageView imageVolumePlay, ProportionImageView imgChatBg,
      LinearLayout layoutBottomBar, LinearLayout layoutHeader, FrameLayout layoutRefer,
      LayoutPlaySendmsgbarBinding layoutSendMsg, FrameLayout layoutTaskDone, ViewStubProxy newMsgStub,
      ProgressBar pbChatLoading, RecyclerView recyclerViewChoice, LinearLayout rootView,
      ViewStubProxy stubMoreBar, TextView textMineDialogue, TextView textTaskDone, ProgressBar titleLoadingBar,
      TextView tvHeaderSub, TextView tvHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.btnContinue = btnContinue;
    this.chatList = chatList;
    this.downMsgStub = downMsgStub;
    this.downMsgWaiting = downMsgWaiting;
    this.frameRoot = frameRoot;
    this.headerBar = headerBar;
    this.imageBack = imageBack;
    this.imageHeaderMore = imageHeaderMore;
    this.imageVolumePlay = imageVolumePlay;
    this.imgChatBg = imgChatBg;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutHeader = layoutHeader;
    this.layoutRefer = layoutRefer;
    this.layoutSendMsg = layoutSendMsg;
    this.layoutTaskDone = layoutTaskDone;
    this.newMsgStub = newMsgStub;
    this.pbChatLoading = pbChatLoading;
    this.recyclerViewChoice = recyclerViewChoice;
    this.rootView = rootView;
    this.stubMoreBar = stubMoreBar;
    this.textMineDialogue = textMineDialogue;
    this.textTaskDone = textTaskDone;
    this.titleLoadingBar = titleLoadingBar;
    this.tvHeaderSub = tvHeaderSub;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @NonNull
  public static ActivityChatPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: root supplies layout params, and
    // the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityChatPlayBinding>inflateInternal(inflater, R.layout.activity_chat_play, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChatPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root view gets no parent-derived layout params and is returned
    // unattached.
    return ViewDataBinding.<ActivityChatPlayBinding>inflateInternal(inflater, R.layout.activity_chat_play, null, false, component);
  }

  public static ActivityChatPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates a binding over a view already inflated from activity_chat_play instead of inflating
    // a new one.
    return (ActivityChatPlayBinding)bind(component, view, R.layout.activity_chat_play);
  }
}
