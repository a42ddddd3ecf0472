/*
 * Binds the assistant info layout. inflate builds the view tree, and bind looks up the avatar,
 * title container, tag and title views and returns an object holding them with the LinearLayout
 * root. If any required view is missing, binding stops with a NullPointerException that names its
 * resource.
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

public final class ActivityAssistantInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAssistantInfoAvatar;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView textTag;

  @NonNull
  public final TextView tvTitle;

  private ActivityAssistantInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAssistantInfoAvatar, @NonNull LinearLayout layoutTitle,
      @NonNull TextView textTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAssistantInfoAvatar = ivAssistantInfoAvatar;
    this.layoutTitle = layoutTitle;
    this.textTag = textTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to supply layout params, and the view is attached below.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_assistant_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistantInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds that view's ID, and the
    // code after the block turns it into a resource name. The checks run in this order, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.iv_assistant_info_avatar;
      ImageView ivAssistantInfoAvatar = rootView.findViewById(id);
      if (ivAssistantInfoAvatar == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.text_tag;
      TextView textTag = rootView.findViewById(id);
      if (textTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new ActivityAssistantInfoBinding((LinearLayout) rootView, ivAssistantInfoAvatar,
          layoutTitle, textTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
