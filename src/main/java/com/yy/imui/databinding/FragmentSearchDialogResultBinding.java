/*
 * Holds typed references to the views of the fragment_search_dialog_result layout, so callers
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an inflated root straight to bind. bind looks
 * up each child id in turn under the root and stops at the first one that is absent. It then turns
 * that id into a resource name for the exception message. The root must be a LinearLayout, since
 * bind casts it and also hands it out as layoutSearchDialogResultContainer.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class FragmentSearchDialogResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearchDialogResultMore;

  /**
   * Same object as rootView: the layout's root doubles as this container, so it is never a
   * separate child.
   */
  @NonNull
  public final LinearLayout layoutSearchDialogResultContainer;

  @NonNull
  public final FrameLayout layoutSearchDialogResultMore;

  @NonNull
  public final RecyclerView rvSearchDialogResultList;

  @NonNull
  public final TextView tvSearchDialogResultMore;

  @NonNull
  public final TextView tvSearchDialogResultTitle;

  private FragmentSearchDialogResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSearchDialogResultMore,
      @NonNull LinearLayout layoutSearchDialogResultContainer,
      @NonNull FrameLayout layoutSearchDialogResultMore,
      @NonNull RecyclerView rvSearchDialogResultList, @NonNull TextView tvSearchDialogResultMore,
      @NonNull TextView tvSearchDialogResultTitle) {
    this.rootView = rootView;
    this.ivSearchDialogResultMore = ivSearchDialogResultMore;
    this.layoutSearchDialogResultContainer = layoutSearchDialogResultContainer;
    this.layoutSearchDialogResultMore = layoutSearchDialogResultMore;
    this.rvSearchDialogResultList = rvSearchDialogResultList;
    this.tvSearchDialogResultMore = tvSearchDialogResultMore;
    this.tvSearchDialogResultTitle = tvSearchDialogResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here because inflating with attach true returns the parent rather
    // than the inflated root, and bind needs the root. A true attachToParent therefore requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_search_dialog_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDialogResultBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be named.
    int id;
    // A labeled block lets every failed lookup jump to the single throw after it, without nesting.
    missingId: {
      id = R.id.iv_search_dialog_result_more;
      // findViewById is generic, so the assignment casts the result. A view of another class under
      // this id throws ClassCastException instead of reaching the break.
      ImageView ivSearchDialogResultMore = rootView.findViewById(id);
      if (ivSearchDialogResultMore == null) {
        break missingId;
      }

      // No lookup is done here, only a cast of the root, so this step cannot take the break. A
      // root that is not a LinearLayout fails with ClassCastException.
      LinearLayout layoutSearchDialogResultContainer = (LinearLayout) rootView;

      id = R.id.layout_search_dialog_result_more;
      FrameLayout layoutSearchDialogResultMore = rootView.findViewById(id);
      if (layoutSearchDialogResultMore == null) {
        break missingId;
      }

      id = R.id.rv_search_dialog_result_list;
      RecyclerView rvSearchDialogResultList = rootView.findViewById(id);
      if (rvSearchDialogResultList == null) {
        break missingId;
      }

      id = R.id.tv_search_dialog_result_more;
      TextView tvSearchDialogResultMore = rootView.findViewById(id);
      if (tvSearchDialogResultMore == null) {
        break missingId;
      }

      id = R.id.tv_search_dialog_result_title;
      TextView tvSearchDialogResultTitle = rootView.findViewById(id);
      if (tvSearchDialogResultTitle == null) {
        break missingId;
      }

      return new FragmentSearchDialogResultBinding((LinearLayout) rootView,
          ivSearchDialogResultMore, layoutSearchDialogResultContainer, layoutSearchDialogResultMore,
          rvSearchDialogResultList, tvSearchDialogResultMore, tvSearchDialogResultTitle);
    }
    // getResourceName gives the id in package:type/entry form. For example, a failed
    // tv_search_dialog_result_title lookup is reported by that entry name rather than by its
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never hands out a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
