/*
 * Gives the video player's controller layout typed handles: a centre play image, a control bar,
 * two text labels, two image buttons and a seek bar under a RelativeLayout root. Inflation expands
 * the layout resource and delegates to bind. bind must find every one of the seven children by id
 * before it builds the binding, and the first one absent aborts with a NullPointerException naming
 * its resource.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class VideoPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView centerPlayBtn;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView hasPlayed;

  @NonNull
  public final ImageButton scaleButton;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ImageButton turnButton;

  private VideoPlayerControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView centerPlayBtn, @NonNull RelativeLayout controlLayout,
      @NonNull TextView duration, @NonNull TextView hasPlayed, @NonNull ImageButton scaleButton,
      @NonNull SeekBar seekbar, @NonNull ImageButton turnButton) {
    this.rootView = rootView;
    this.centerPlayBtn = centerPlayBtn;
    this.controlLayout = controlLayout;
    this.duration = duration;
    this.hasPlayed = hasPlayed;
    this.scaleButton = scaleButton;
    this.seekbar = seekbar;
    this.turnButton = turnButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path with no parent and no attachment, so the caller adds getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only borrows the parent's layout params. The
    // conditional addView below performs the attach and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and falls to the error path, with id
    // still holding the lookup that failed. For example, a missing seekbar leaves id set to
    // R.id.seekbar after the five earlier lookups have passed.
    missingId: {
      id = R.id.center_play_btn;
      ImageView centerPlayBtn = rootView.findViewById(id);
      if (centerPlayBtn == null) {
        break missingId;
      }

      id = R.id.control_layout;
      RelativeLayout controlLayout = rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.has_played;
      TextView hasPlayed = rootView.findViewById(id);
      if (hasPlayed == null) {
        break missingId;
      }

      id = R.id.scale_button;
      ImageButton scaleButton = rootView.findViewById(id);
      if (scaleButton == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.turn_button;
      ImageButton turnButton = rootView.findViewById(id);
      if (turnButton == null) {
        break missingId;
      }

      return new VideoPlayerControllerBinding((RelativeLayout) rootView, centerPlayBtn,
          controlLayout, duration, hasPlayed, scaleButton, seekbar, turnButton);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
