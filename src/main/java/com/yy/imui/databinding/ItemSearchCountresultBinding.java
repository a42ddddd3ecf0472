/*
 * Gives typed access to the one TextView in the item_search_countresult layout, whose root is a
 * FrameLayout. Both inflate overloads build the view tree and call bind. bind finds the text view
 * by id and wraps it with the root, or throws with that view's resource name when it is absent.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ItemSearchCountresultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvItemSearchCountresult;

  private ItemSearchCountresultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvItemSearchCountresult) {
    this.rootView = rootView;
    this.tvItemSearchCountresult = tvItemSearchCountresult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCountresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCountresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent adds the root afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_countresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCountresultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_item_search_countresult;
      TextView tvItemSearchCountresult = rootView.findViewById(id);
      if (tvItemSearchCountresult == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ItemSearchCountresultBinding((FrameLayout) rootView, tvItemSearchCountresult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
