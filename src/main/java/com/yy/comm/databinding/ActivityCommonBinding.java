/*
 * Binds the activity_common layout, whose LinearLayout root holds one FrameLayout content slot.
 * The binding comes from inflate, which creates the views, or from bind on an existing root.
 * Either way, bind requires layout_content to be present before the binding is built.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class ActivityCommonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout layoutContent;

  private ActivityCommonBinding(LinearLayout rootView,
      FrameLayout layoutContent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCommonBinding inflate(LayoutInflater inflater) {
    // Uses a null parent, so the root gets no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  public static ActivityCommonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCommonBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      return new ActivityCommonBinding((LinearLayout) rootView, layoutContent);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message is
    // readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
