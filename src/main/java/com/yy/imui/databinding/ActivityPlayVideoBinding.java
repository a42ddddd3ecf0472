/*
 * Holds typed references to the six required views of the video playback layout, rooted at a
 * FrameLayout. Callers either inflate the layout, which may attach it to a parent and then calls
 * bind, or pass an existing view straight to bind. bind looks up each view by ID in a fixed order,
 * stops at the first one not found and throws a NullPointerException naming that resource; it
 * builds an instance only when all six are present.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;
import com.yy.imui.videoPlayer.LocalMediaController;
import com.yy.imui.videoPlayer.LocalVideoView;

public final class ActivityPlayVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutVideoClose;

  @NonNull
  public final LocalMediaController mediaController;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProrate;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final LocalVideoView videoView;

  private ActivityPlayVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutVideoClose, @NonNull LocalMediaController mediaController,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProrate,
      @NonNull FrameLayout videoLayout, @NonNull LocalVideoView videoView) {
    this.rootView = rootView;
    this.layoutVideoClose = layoutVideoClose;
    this.mediaController = mediaController;
    this.progressBar = progressBar;
    this.tvProrate = tvProrate;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_play_video, parent, false);
    // A true attachToParent with a null parent fails here, since the parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the first missing view; for
    // example, if layout_video_close and media_controller are found but progress_bar is not, the
    // error names progress_bar and tv_prorate onward are never checked.
    missingId: {
      id = R.id.layout_video_close;
      LinearLayout layoutVideoClose = rootView.findViewById(id);
      if (layoutVideoClose == null) {
        break missingId;
      }

      id = R.id.media_controller;
      // findViewById is generic, so the type check happens at this assignment; a view of another
      // class under this ID throws ClassCastException instead of reaching the null check.
      LocalMediaController mediaController = rootView.findViewById(id);
      if (mediaController == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_prorate;
      TextView tvProrate = rootView.findViewById(id);
      if (tvProrate == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      LocalVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws.
      return new ActivityPlayVideoBinding((FrameLayout) rootView, layoutVideoClose, mediaController,
          progressBar, tvProrate, videoLayout, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
