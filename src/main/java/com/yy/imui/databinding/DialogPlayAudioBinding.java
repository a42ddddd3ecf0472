/*
 * Declares typed handles for the dialog_play_audio layout: a BlurView, a CardView, a Lottie
 * animation view and a tips label. Every inflate and bind path ends in ViewDataBinding with that
 * layout ID. Overloads that take no component use DataBindingUtil's default one, so the shortest
 * call and the deprecated forms produce the same binding.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.yy.imui.R;

import eightbitlab.com.blurview.BlurView;

public abstract class DialogPlayAudioBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvVoiceTips;

  public DialogPlayAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, CardView cardView, LottieAnimationView lottieAnimationView,
      TextView tvVoiceTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.cardView = cardView;
    this.lottieAnimationView = lottieAnimationView;
    this.tvVoiceTips = tvVoiceTips;
  }

  @NonNull
  public static DialogPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout parameters; attachment happens only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPlayAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPlayAudioBinding bind(@NonNull View view) {
    // Binding an existing view needs the view to come from dialog_play_audio, because the cast in
    // the two-argument bind assumes that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the view tree and its binding together, so the fields above are
    // filled before this returns.
    return ViewDataBinding.<DialogPlayAudioBinding>inflateInternal(inflater, R.layout.dialog_play_audio, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPlayAudioBinding>inflateInternal(inflater, R.layout.dialog_play_audio, null, false, component);
  }

  @Deprecated
  public static DialogPlayAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // bind receives this layout's ID to select its binding class. The cast fails for a view from
    // any other layout.
    return (DialogPlayAudioBinding)bind(component, view, R.layout.dialog_play_audio);
  }
}
