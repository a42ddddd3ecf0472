/*
 * Binds the image-grid screen: a LinearLayout root with a footer, a directory row, a recycler
 * list, text views and an included top bar. inflate creates the layout and passes its root to
 * bind. bind checks each required child in order, wrapping the included bar in its own
 * IncludeTopBarBinding. The constructor then only stores the references it is given.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;
import com.yy.comm.widget.LoadingRecyclerView;

public final class ActivityImageGridBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnPreview;

  /**
   * Refers to the same object as the root, not to a separate child view.
   */
  public final LinearLayout content;

  public final RelativeLayout footerBar;

  public final RelativeLayout llDir;

  public final LoadingRecyclerView recycler;

  /**
   * A nested binding rather than a raw view, so callers reach the bar's children through it.
   */
  public final IncludeTopBarBinding topBar;

  public final TextView tvDir;

  private ActivityImageGridBinding(LinearLayout rootView, TextView btnPreview,
      LinearLayout content, RelativeLayout footerBar,
      RelativeLayout llDir, LoadingRecyclerView recycler,
      IncludeTopBarBinding topBar, TextView tvDir) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.content = content;
    this.footerBar = footerBar;
    this.llDir = llDir;
    this.recycler = recycler;
    this.topBar = topBar;
    this.tvDir = tvDir;
  }

  public static ActivityImageGridBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImageGridBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens afterwards through addView
    // when requested.
    View root = inflater.inflate(R.layout.activity_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImageGridBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order: if both btn_preview and tv_dir were absent, the message would
      // name btn_preview.
      id = R.id.btn_preview;
      TextView btnPreview = rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      // The layout's content view is the root itself, so it is taken by cast with no lookup and
      // can never be missing.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.footer_bar;
      RelativeLayout footerBar = rootView.findViewById(id);
      if (footerBar == null) {
        break missingId;
      }

      id = R.id.ll_dir;
      RelativeLayout llDir = rootView.findViewById(id);
      if (llDir == null) {
        break missingId;
      }

      id = R.id.recycler;
      LoadingRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // Binds the bar's own children. Anything IncludeTopBarBinding.bind throws propagates before
      // tv_dir is even checked.
      IncludeTopBarBinding binding_topBar = IncludeTopBarBinding.bind(topBar);

      id = R.id.tv_dir;
      TextView tvDir = rootView.findViewById(id);
      if (tvDir == null) {
        break missingId;
      }

      // Both rootView and content get the same object, and the cast requires a LinearLayout root.
      return new ActivityImageGridBinding((LinearLayout) rootView, btnPreview, content, footerBar,
          llDir, recycler, binding_topBar, tvDir);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
