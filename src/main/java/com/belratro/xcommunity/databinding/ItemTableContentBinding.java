/*
 * Wraps the item_table_content layout so callers reach its nested ConstraintLayout, lock ImageView
 * and title TextView through final fields instead of repeated lookups. Both inflate overloads
 * build the view tree and hand it to bind. A caller may also pass an already inflated root
 * straight to bind. Every path ends in bind, which resolves each child once and throws on the
 * first one absent.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmerio.avg.R;

public final class ItemTableContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conCon;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final TextView tvBoardTitle;

  private ItemTableContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conCon, @NonNull ImageView imgLock,
      @NonNull TextView tvBoardTitle) {
    this.rootView = rootView;
    this.conCon = conCon;
    this.imgLock = imgLock;
    this.tvBoardTitle = tvBoardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply the root's layout params
    // while the add is done below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_table_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in order and stop at the first null. If img_lock and tv_board_title were both
    // absent, the message would name img_lock only.
    missingId: {
      id = R.id.con_con;
      ConstraintLayout conCon = ViewBindings.findChildViewById(rootView, id);
      if (conCon == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.tv_board_title;
      TextView tvBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardTitle == null) {
        break missingId;
      }

      // conCon was found among the root's descendants, so it is a different ConstraintLayout from
      // the root cast here.
      return new ItemTableContentBinding((ConstraintLayout) rootView, conCon, imgLock,
          tvBoardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
