/*
 * Binds fou_item_loading_more, a LinearLayout root holding a footer TextView, an inner
 * LinearLayout ll_end, a ProgressBar and a loading TextView. inflate builds the tree, and bind
 * requires all four children, creating the binding only after every lookup succeeds. The root and
 * llEnd are both LinearLayouts but distinct views: getRoot returns one, and the other is found by
 * id.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class FouItemLoadingMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footerTxt;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoading;

  private FouItemLoadingMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView footerTxt,
      @NonNull LinearLayout llEnd, @NonNull ProgressBar pbLoading, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.footerTxt = footerTxt;
    this.llEnd = llEnd;
    this.pbLoading = pbLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FouItemLoadingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FouItemLoadingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params; the actual attach is the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fou_item_loading_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FouItemLoadingMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.footer_txt;
      TextView footerTxt = rootView.findViewById(id);
      if (footerTxt == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout llEnd = rootView.findViewById(id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      // pb_loading is an R.id constant that other layouts also use, but findViewById only searches
      // below this root, so views in other trees never satisfy it.
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FouItemLoadingMoreBinding((LinearLayout) rootView, footerTxt, llEnd, pbLoading,
          tvLoading);
    }
    // If only tv_loading is absent, three lookups succeed, id ends at R.id.tv_loading, and the
    // exception text is the prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
