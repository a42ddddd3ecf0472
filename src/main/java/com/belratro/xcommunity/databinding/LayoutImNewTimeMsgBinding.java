/*
 * Binds layout_im_new_time_msg, whose root is a ShapeConstraintLayout rather than a plain
 * ConstraintLayout, so the root field, getRoot and the cast in bind all use that type. It exposes
 * one ImageView and three TextViews. Both inflate overloads build the tree and pass it to bind,
 * which checks img_msg, tv_desc, tv_tag and tv_title in that order and throws naming the first one
 * absent.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.velmerio.avg.R;

public final class LayoutImNewTimeMsgBinding implements ViewBinding {
  /**
   * Typed as ShapeConstraintLayout, so getRoot gives callers that type without a further cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgMsg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private LayoutImNewTimeMsgBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgMsg, @NonNull TextView tvDesc, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgMsg = imgMsg;
    this.tvDesc = tvDesc;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImNewTimeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImNewTimeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw, since the add is done here
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.layout_im_new_time_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImNewTimeMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups stop at the first null, so a root lacking both tv_desc and tv_title reports tv_desc.
    missingId: {
      id = R.id.img_msg;
      ImageView imgMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgMsg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is a plain ConstraintLayout would fail this cast even when all four children
      // are present.
      return new LayoutImNewTimeMsgBinding((ShapeConstraintLayout) rootView, imgMsg, tvDesc, tvTag,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
