/*
 * Binds the cell_play_chat_audio layout: a BlurView, an audio icon, the audio row and a length
 * label. inflate always creates the view tree unattached, optionally adds it to the parent, and
 * then hands it to bind. bind returns a binding only when every child is present under a
 * FrameLayout root.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.imui.R;

import eightbitlab.com.blurview.BlurView;

public final class CellPlayChatAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView ivChatAudioIcon;

  @NonNull
  public final LinearLayout layoutAudio;

  @NonNull
  public final TextView tvChatAudioLength;

  private CellPlayChatAudioBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull ImageView ivChatAudioIcon, @NonNull LinearLayout layoutAudio,
      @NonNull TextView tvChatAudioLength) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.ivChatAudioIcon = ivChatAudioIcon;
    this.layoutAudio = layoutAudio;
    this.tvChatAudioLength = tvChatAudioLength;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPlayChatAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPlayChatAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means bind always receives the inflated
    // layout root. When attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_play_chat_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPlayChatAudioBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: blur_view, iv_chat_audio_icon, layout_audio,
    // tv_chat_audio_length. The first one that returns null breaks out, and id then still names
    // that view.
    missingId: {
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.iv_chat_audio_icon;
      ImageView ivChatAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatAudioIcon == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      LinearLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.tv_chat_audio_length;
      TextView tvChatAudioLength = ViewBindings.findChildViewById(rootView, id);
      if (tvChatAudioLength == null) {
        break missingId;
      }

      // The root is cast, not checked, so a non-FrameLayout root throws ClassCastException here.
      return new CellPlayChatAudioBinding((FrameLayout) rootView, blurView, ivChatAudioIcon,
          layoutAudio, tvChatAudioLength);
    }
    // The missing view is reported by resource name, with a NullPointerException rather than a
    // null return, so callers never get a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
