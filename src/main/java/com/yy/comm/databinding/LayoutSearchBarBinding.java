/*
 * Wraps the search-bar layout, a LinearLayout root holding an inner bar layout, a search EditText,
 * a delete icon and a cancel text, so callers reach each view through typed fields. Both inflate
 * overloads end in bind, which looks up each child once and returns an immutable holder. bind
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class LayoutSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgSearchDel;

  @NonNull
  public final LinearLayout layoutBar;

  @NonNull
  public final TextView textCancel;

  /**
   * Private, so only bind creates instances, after checking each view for null.
   */
  private LayoutSearchBarBinding(@NonNull LinearLayout rootView, @NonNull EditText editSearch,
      @NonNull ImageView imgSearchDel, @NonNull LinearLayout layoutBar,
      @NonNull TextView textCancel) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imgSearchDel = imgSearchDel;
    this.layoutBar = layoutBar;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind; the parent only
    // lends its layout params.
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.img_search_del;
      ImageView imgSearchDel = rootView.findViewById(id);
      if (imgSearchDel == null) {
        break missingId;
      }

      id = R.id.layout_bar;
      // Unlike the progress-bar layout, layoutBar here is a child found by ID, separate from the
      // root.
      LinearLayout layoutBar = rootView.findViewById(id);
      if (layoutBar == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new LayoutSearchBarBinding((LinearLayout) rootView, editSearch, imgSearchDel,
          layoutBar, textCancel);
    }
    // id holds the failed lookup: if text_cancel is absent, the three earlier checks pass and the
    // message names text_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
