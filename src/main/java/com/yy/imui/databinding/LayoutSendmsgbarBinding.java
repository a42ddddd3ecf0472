/*
 * Declares the data-binding class for the send-message bar over R.layout.layout_sendmsgbar. It has
 * seven final view fields, set only by the constructor, and static factories. Each inflate and
 * bind overload ends in ViewDataBinding with that layout id and a binding component, and the
 * library creates the concrete subclass. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), which leaves the component-taking ones for explicit use.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;
import com.yy.imui.chat.widget.audio.AudioRecordButton;

import org.belrovo.libeasyemoji.emojicon.EmojiconEditText;

public abstract class LayoutSendmsgbarBinding extends ViewDataBinding {
  public final CheckBox inputboxEmoji;

  public final LinearLayout layoutSendMsgBar;

  public final ImageView plusIv;

  public final TextView sendBtn;

  public final EmojiconEditText sendEdt;

  public final AudioRecordButton sendVoiceBtn;

  public final ImageView voiceTextSwitchIv;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * seven views are stored in the order they are passed.
   */
  public LayoutSendmsgbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox inputboxEmoji, LinearLayout layoutSendMsgBar, ImageView plusIv, TextView sendBtn,
      EmojiconEditText sendEdt, AudioRecordButton sendVoiceBtn, ImageView voiceTextSwitchIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputboxEmoji = inputboxEmoji;
    this.layoutSendMsgBar = layoutSendMsgBar;
    this.plusIv = plusIv;
    this.sendBtn = sendBtn;
    this.sendEdt = sendEdt;
    this.sendVoiceBtn = sendVoiceBtn;
    this.voiceTextSwitchIv = voiceTextSwitchIv;
  }

  public static LayoutSendmsgbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards, so this path inflates the same layout as the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSendmsgbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSendmsgbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.layout_sendmsgbar into root (attaching if asked) and
    // returns the binding made for that layout.
    return ViewDataBinding.<LayoutSendmsgbarBinding>inflateInternal(inflater, R.layout.layout_sendmsgbar, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutSendmsgbarBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes no parent and does not attach, so the returned root has no parent until the caller
    // adds it.
    return ViewDataBinding.<LayoutSendmsgbarBinding>inflateInternal(inflater, R.layout.layout_sendmsgbar, null, false, component);
  }

  public static LayoutSendmsgbarBinding bind(View view) {
    // For a view that is already inflated; the default component is supplied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSendmsgbarBinding bind(View view, Object component) {
    // The cast throws ClassCastException if the view is bound to a layout other than
    // R.layout.layout_sendmsgbar.
    return (LayoutSendmsgbarBinding)bind(component, view, R.layout.layout_sendmsgbar);
  }
}
