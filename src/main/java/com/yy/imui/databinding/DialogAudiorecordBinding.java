/*
 * Holds typed references to the dialog_audiorecord layout: two image views and a text view under a
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind resolves the three
 * children by id in a fixed order and, at the first missing one, throws with that view's resource
 * name.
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
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class DialogAudiorecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final ImageView dialogVoice;

  @NonNull
  public final TextView recorderDialogtext;

  private DialogAudiorecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogIcon,
      @NonNull ImageView dialogVoice, @NonNull TextView recorderDialogtext) {
    this.rootView = rootView;
    this.dialogIcon = dialogIcon;
    this.dialogVoice = dialogVoice;
    this.recorderDialogtext = recorderDialogtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudiorecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudiorecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_audiorecord, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudiorecordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Lookups run in the order dialog_icon, dialog_voice, recorder_dialogtext. When several views
    // are missing, only the first in that order is reported.
    missingId: {
      id = R.id.dialog_icon;
      ImageView dialogIcon = (ImageView) rootView.findViewById(id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_voice;
      ImageView dialogVoice = (ImageView) rootView.findViewById(id);
      if (dialogVoice == null) {
        break missingId;
      }

      id = R.id.recorder_dialogtext;
      TextView recorderDialogtext = (TextView) rootView.findViewById(id);
      if (recorderDialogtext == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind needs a LinearLayout root. Any other type throws
      // ClassCastException, even after all three children were found.
      return new DialogAudiorecordBinding((LinearLayout) rootView, dialogIcon, dialogVoice,
          recorderDialogtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
