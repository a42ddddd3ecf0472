/*
 * Declares the data-binding class for the play send-message bar: seven final view fields and
 * static factories that create the concrete binding for R.layout.layout_play_sendmsgbar. Every
 * inflate and bind overload funnels into ViewDataBinding with the layout id and a binding
 * component, and the library creates the matching subclass. The no-component overloads pass
 * DataBindingUtil.getDefaultComponent(), so callers normally need no component of their own. The
 * fields are filled only through the constructor, which subclasses call with views already
 * located.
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

public abstract class LayoutPlaySendmsgbarBinding extends ViewDataBinding {
  public final CheckBox inputboxEmoji;

  public final LinearLayout layoutSendMsgBar;

  public final ImageView plusIv;

  public final TextView sendBtn;

  public final EmojiconEditText sendEdt;

  public final AudioRecordButton sendVoiceBtn;

  public final ImageView voiceTextSwitchIv;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive in the order of the fields they fill.
   */
  public LayoutPlaySendmsgbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public static LayoutPlaySendmsgbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload, so both paths
    // inflate the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPlaySendmsgbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlaySendmsgbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.layout_play_sendmsgbar and returns the binding created for
    // that layout, typed here by the explicit type argument.
    return ViewDataBinding.<LayoutPlaySendmsgbarBinding>inflateInternal(inflater, R.layout.layout_play_sendmsgbar, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutPlaySendmsgbarBinding inflate(LayoutInflater inflater,
      Object component) {
    // Same as the overload above with no parent and no attaching, so the caller must add the root
    // view itself.
    return ViewDataBinding.<LayoutPlaySendmsgbarBinding>inflateInternal(inflater, R.layout.layout_play_sendmsgbar, null, false, component);
  }

  public static LayoutPlaySendmsgbarBinding bind(View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlaySendmsgbarBinding bind(View view, Object component) {
    // The static ViewDataBinding.bind returns a general ViewDataBinding. The cast fails with
    // ClassCastException if the view belongs to a binding of another type.
    return (LayoutPlaySendmsgbarBinding)bind(component, view, R.layout.layout_play_sendmsgbar);
  }
}
