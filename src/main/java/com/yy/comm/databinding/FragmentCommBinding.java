/*
 * Binds fragment_comm: a LinearLayout root holding a ViewStub, a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the tree, and bind collects the three children in that
 * order, throwing on the first one missing. The stub is stored uninflated; inflating it later
 * replaces it in the hierarchy, while the field keeps referring to the stub.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class FragmentCommBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewStub headViewStub;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentCommBinding(@NonNull LinearLayout rootView, @NonNull ViewStub headViewStub,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.headViewStub = headViewStub;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens next, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_comm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.head_view_stub;
      // This lookup finds the ViewStub only while the stub has not been inflated, since an
      // inflated stub leaves its parent, so bind belongs right after inflation.
      ViewStub headViewStub = rootView.findViewById(id);
      if (headViewStub == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentCommBinding((LinearLayout) rootView, headViewStub, recyclerView,
          swipeRefreshLayout);
    }
    // For example, if recycler_view is absent, head_view_stub has already been found, id holds
    // R.id.recycler_view, and swipe_refresh_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
