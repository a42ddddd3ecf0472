/*
 * Holds typed references to the views of the activity_browse_image layout. It builds them either
 * by inflating that layout or by wrapping an existing root. Both inflate overloads end in bind,
 * which looks up each required child by id in a fixed order before constructing the binding.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;
import com.yy.comm.widget.LoadingViewPager;

public final class ActivityBrowseImageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ViewStub viewstubImageOptions;

  public final LoadingViewPager vpBrowse;

  private ActivityBrowseImageBinding(FrameLayout rootView,
      ViewStub viewstubImageOptions, LoadingViewPager vpBrowse) {
    this.rootView = rootView;
    this.viewstubImageOptions = viewstubImageOptions;
    this.vpBrowse = vpBrowse;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityBrowseImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBrowseImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent's layout params are still applied, then adds the
    // root by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_browse_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBrowseImageBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.viewstub_image_options;
      // The stub is found only while it is uninflated, because an inflated ViewStub removes itself
      // from the hierarchy. Calling bind after inflating it ends in the exception below.
      ViewStub viewstubImageOptions = rootView.findViewById(id);
      if (viewstubImageOptions == null) {
        break missingId;
      }

      id = R.id.vp_browse;
      LoadingViewPager vpBrowse = rootView.findViewById(id);
      if (vpBrowse == null) {
        break missingId;
      }

      // Assumes the layout's root is a FrameLayout; any other root type throws ClassCastException
      // here.
      return new ActivityBrowseImageBinding((FrameLayout) rootView, viewstubImageOptions, vpBrowse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
