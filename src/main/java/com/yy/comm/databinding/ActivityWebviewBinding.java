/*
 * Binds the web-view screen: a LinearLayout root with an included header, a FrameLayout around a
 * WebView, a progress bar and a stub for an error view. inflate creates the layout and passes it
 * to bind. bind resolves each child in a fixed order, wrapping the header in HeaderViewBinding. It
 * constructs the binding once all lookups have succeeded.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class ActivityWebviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Nested binding of the included header, holding that layout's own view references.
   */
  public final HeaderViewBinding layoutHeader;

  public final FrameLayout layoutWebview;

  public final ProgressBar progressBar;

  /**
   * Valid only until the stub is inflated; after that it is detached from the hierarchy and this
   * reference no longer has a parent.
   */
  public final ViewStub stubWebviewError;

  public final WebView webview;

  private ActivityWebviewBinding(LinearLayout rootView,
      HeaderViewBinding layoutHeader, FrameLayout layoutWebview,
      ProgressBar progressBar, ViewStub stubWebviewError,
      WebView webview) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutWebview = layoutWebview;
    this.progressBar = progressBar;
    this.stubWebviewError = stubWebviewError;
    this.webview = webview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards if
    // attachToParent is set.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebviewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header is bound first, so its own missing-view failures propagate before any other
      // child is checked.
      HeaderViewBinding binding_layoutHeader = HeaderViewBinding.bind(layoutHeader);

      id = R.id.layout_webview;
      FrameLayout layoutWebview = rootView.findViewById(id);
      if (layoutWebview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stub_webview_error;
      // A stub that has already been inflated is no longer in the tree, so bind must run before
      // the error view is shown.
      ViewStub stubWebviewError = rootView.findViewById(id);
      if (stubWebviewError == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Root must be a LinearLayout; the header is stored as its binding, not as the raw view.
      return new ActivityWebviewBinding((LinearLayout) rootView, binding_layoutHeader,
          layoutWebview, progressBar, stubWebviewError, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
