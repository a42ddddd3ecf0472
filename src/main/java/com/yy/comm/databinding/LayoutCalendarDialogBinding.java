/*
 * Wraps the calendar dialog layout, whose LinearLayout root holds a month label, previous and next
 * month images, a divider, a RecyclerView and a cancel text, so callers get typed views instead of
 * repeated lookups. Both inflate overloads end in bind, which looks up each child once and builds
 * an immutable holder. getRoot hands back the inflated LinearLayout for use as the dialog content.
 * A layout lacking any of these IDs fails in bind with a NullPointerException that names the
 * missing ID.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class LayoutCalendarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divide;

  @NonNull
  public final ImageView imgMonthLast;

  @NonNull
  public final ImageView imgMonthNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textMonth;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutCalendarDialogBinding(@NonNull LinearLayout rootView, @NonNull View divide,
      @NonNull ImageView imgMonthLast, @NonNull ImageView imgMonthNext,
      @NonNull RecyclerView recyclerView, @NonNull TextView textCancel,
      @NonNull TextView textMonth) {
    this.rootView = rootView;
    this.divide = divide;
    this.imgMonthLast = imgMonthLast;
    this.imgMonthNext = imgMonthNext;
    this.recyclerView = recyclerView;
    this.textCancel = textCancel;
    this.textMonth = textMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent, while the parent still supplies layout params; bind then runs
    // on that root.
    View root = inflater.inflate(R.layout.layout_calendar_dialog, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.img_month_last;
      ImageView imgMonthLast = rootView.findViewById(id);
      if (imgMonthLast == null) {
        break missingId;
      }

      id = R.id.img_month_next;
      ImageView imgMonthNext = rootView.findViewById(id);
      if (imgMonthNext == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_month;
      TextView textMonth = rootView.findViewById(id);
      if (textMonth == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutCalendarDialogBinding((LinearLayout) rootView, divide, imgMonthLast,
          imgMonthNext, recyclerView, textCancel, textMonth);
    }
    // Reached only through a break, so id still holds the failed lookup: if img_month_next is
    // absent, divide and img_month_last pass and the message names img_month_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
