/*
 * Binds cell_chat_audio, a FrameLayout root that contains the audio icon, a LinearLayout around
 * the audio and the length text. inflate builds the view tree and hands it to bind, which resolves
 * the three ids in order and throws a NullPointerException naming the first one not found.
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

import com.yy.imui.R;

public final class CellChatAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivChatAudioIcon;

  @NonNull
  public final LinearLayout layoutAudio;

  @NonNull
  public final TextView tvChatAudioLength;

  private CellChatAudioBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivChatAudioIcon,
      @NonNull LinearLayout layoutAudio, @NonNull TextView tvChatAudioLength) {
    this.rootView = rootView;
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
  public static CellChatAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent fails at addView. With false, the returned root has
   * layout params from parent but no parent of its own.
   */
  @NonNull
  public static CellChatAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_chat_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup leaves id set to that view's id, so the message below names exactly that
    // view, for example layout_audio when only the container is missing.
    missingId: {
      id = R.id.iv_chat_audio_icon;
      ImageView ivChatAudioIcon = rootView.findViewById(id);
      if (ivChatAudioIcon == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      LinearLayout layoutAudio = rootView.findViewById(id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.tv_chat_audio_length;
      TextView tvChatAudioLength = rootView.findViewById(id);
      if (tvChatAudioLength == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException.
      return new CellChatAudioBinding((FrameLayout) rootView, ivChatAudioIcon, layoutAudio,
          tvChatAudioLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
