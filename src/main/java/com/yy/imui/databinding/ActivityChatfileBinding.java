/*
 * Holds direct references to the chat file screen's LinearLayout root, a container FrameLayout,
 * two tab FrameLayouts and two line views, each found by id. inflate always inflates unattached,
 * adds the root to the parent itself when asked, and passes the tree to bind. bind returns a
 * binding only if it finds all five views, and throws otherwise.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ActivityChatfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutChatfileContainer;

  @NonNull
  public final View lineChatfileFile;

  @NonNull
  public final View lineChatfileImgvideo;

  @NonNull
  public final FrameLayout tabChatfileFile;

  @NonNull
  public final FrameLayout tabChatfileImgvideo;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityChatfileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutChatfileContainer, @NonNull View lineChatfileFile,
      @NonNull View lineChatfileImgvideo, @NonNull FrameLayout tabChatfileFile,
      @NonNull FrameLayout tabChatfileImgvideo) {
    this.rootView = rootView;
    this.layoutChatfileContainer = layoutChatfileContainer;
    this.lineChatfileFile = lineChatfileFile;
    this.lineChatfileImgvideo = lineChatfileImgvideo;
    this.tabChatfileFile = tabChatfileFile;
    this.tabChatfileImgvideo = tabChatfileImgvideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own LinearLayout rather than the
    // parent, while the parent still supplies layout params. attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_chatfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this labeled block with id still set to that view's id,
    // so the exception below names the first missing view. On success the method returns from
    // inside the block.
    missingId: {
      id = R.id.layout_chatfile_container;
      FrameLayout layoutChatfileContainer = rootView.findViewById(id);
      if (layoutChatfileContainer == null) {
        break missingId;
      }

      id = R.id.line_chatfile_file;
      View lineChatfileFile = rootView.findViewById(id);
      if (lineChatfileFile == null) {
        break missingId;
      }

      id = R.id.line_chatfile_imgvideo;
      View lineChatfileImgvideo = rootView.findViewById(id);
      if (lineChatfileImgvideo == null) {
        break missingId;
      }

      id = R.id.tab_chatfile_file;
      FrameLayout tabChatfileFile = rootView.findViewById(id);
      if (tabChatfileFile == null) {
        break missingId;
      }

      id = R.id.tab_chatfile_imgvideo;
      FrameLayout tabChatfileImgvideo = rootView.findViewById(id);
      if (tabChatfileImgvideo == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityChatfileBinding((LinearLayout) rootView, layoutChatfileContainer,
          lineChatfileFile, lineChatfileImgvideo, tabChatfileFile, tabChatfileImgvideo);
    }
    // getResourceName gives the full name in the form package:id/entry, which the message appends
    // after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
