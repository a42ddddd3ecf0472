/*
 * Binds the image-picker preview screen: a RelativeLayout root with a bottom bar, two
 * SuperCheckBox controls, a view pager and an included top bar. inflate creates the layout and
 * passes it to bind. bind resolves the children in a fixed order and wraps the included bar in
 * IncludeTopBarBinding. It returns the binding only when every lookup succeeds.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;
import com.yy.comm.ui.imagepicker.view.SuperCheckBox;
import com.yy.comm.widget.LoadingViewPager;

public final class ActivityImgPickerPreviewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout bottomBar;

  public final SuperCheckBox cbCheck;

  public final SuperCheckBox cbOrigin;

  /**
   * Points at the root view itself rather than a separate child.
   */
  public final RelativeLayout contentImgPicker;

  /**
   * Nested binding of the included top bar, so its children are reached through it.
   */
  public final IncludeTopBarBinding topBarPicker;

  public final LoadingViewPager viewpager;

  private ActivityImgPickerPreviewBinding(RelativeLayout rootView,
      LinearLayout bottomBar, SuperCheckBox cbCheck,
      SuperCheckBox cbOrigin, RelativeLayout contentImgPicker,
      IncludeTopBarBinding topBarPicker, LoadingViewPager viewpager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cbCheck = cbCheck;
    this.cbOrigin = cbOrigin;
    this.contentImgPicker = contentImgPicker;
    this.topBarPicker = topBarPicker;
    this.viewpager = viewpager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityImgPickerPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImgPickerPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; attachToParent with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.activity_img_picker_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImgPickerPreviewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for error reporting: with bottom_bar and viewpager both absent, the message
      // names bottom_bar.
      id = R.id.bottom_bar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cb_check;
      SuperCheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.cb_origin;
      SuperCheckBox cbOrigin = rootView.findViewById(id);
      if (cbOrigin == null) {
        break missingId;
      }

      // The content view is the root itself, taken by cast with no lookup, so it cannot be
      // reported missing.
      RelativeLayout contentImgPicker = (RelativeLayout) rootView;

      id = R.id.top_bar_picker;
      View topBarPicker = rootView.findViewById(id);
      if (topBarPicker == null) {
        break missingId;
      }
      // The included layout's children are checked inside IncludeTopBarBinding.bind. Its exception
      // surfaces before viewpager is looked up.
      IncludeTopBarBinding binding_topBarPicker = IncludeTopBarBinding.bind(topBarPicker);

      id = R.id.viewpager;
      LoadingViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView and contentImgPicker are the same instance, and the root must be a
      // RelativeLayout.
      return new ActivityImgPickerPreviewBinding((RelativeLayout) rootView, bottomBar, cbCheck,
          cbOrigin, contentImgPicker, binding_topBarPicker, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
