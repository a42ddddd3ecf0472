/*
 * Wraps the chat_more_bar layout, a LinearLayout holding copy, delete and resend image views, as
 * typed fields. Callers either inflate the layout, optionally adding it to a parent, or bind a
 * view they already have. Both paths end in bind, which looks up each child by id and throws if
 * any is absent. The root also serves as the container, so moreBarContainer and getRoot() return
 * the same object.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ChatMoreBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageMoreCopy;

  @NonNull
  public final ImageView imageMoreDelete;

  @NonNull
  public final ImageView imageMoreResend;

  @NonNull
  public final LinearLayout moreBarContainer;

  private ChatMoreBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageMoreCopy,
      @NonNull ImageView imageMoreDelete, @NonNull ImageView imageMoreResend,
      @NonNull LinearLayout moreBarContainer) {
    this.rootView = rootView;
    this.imageMoreCopy = imageMoreCopy;
    this.imageMoreDelete = imageMoreDelete;
    this.imageMoreResend = imageMoreResend;
    this.moreBarContainer = moreBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMoreBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMoreBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a non-null parent only supplies layout params and the
    // add happens explicitly below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.chat_more_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMoreBarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Each lookup writes its id into id before the null check, so a break carries the exact
    // missing view. For example, if image_more_delete is absent, the copy lookup has passed, id
    // holds R.id.image_more_delete, and that resource name goes into the message.
    missingId: {
      id = R.id.image_more_copy;
      ImageView imageMoreCopy = (ImageView) rootView.findViewById(id);
      if (imageMoreCopy == null) {
        break missingId;
      }

      id = R.id.image_more_delete;
      ImageView imageMoreDelete = (ImageView) rootView.findViewById(id);
      if (imageMoreDelete == null) {
        break missingId;
      }

      id = R.id.image_more_resend;
      ImageView imageMoreResend = (ImageView) rootView.findViewById(id);
      if (imageMoreResend == null) {
        break missingId;
      }

      // The root itself is the container and needs no lookup, so a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout moreBarContainer = (LinearLayout) rootView;

      return new ChatMoreBarBinding((LinearLayout) rootView, imageMoreCopy, imageMoreDelete,
          imageMoreResend, moreBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
