/*
 * View binding for widget_text_check_cell, whose RelativeLayout root holds a red-dot image, a
 * checkbox container, a Switch from this project's widget package, and a subtitle and a title
 * text. inflate builds the layout detached and attaches it only when asked. bind then resolves the
 * five views one by one in the order listed and returns a binding only if all are found. A missing
 * view stops the lookups at that point and raises a NullPointerException with its resource name.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;
import com.yy.comm.widget.Switch;

public final class WidgetTextCheckCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRedDotHint;

  @NonNull
  public final LinearLayout layoutCheckbox;

  @NonNull
  public final Switch switchTextcheckcell;

  @NonNull
  public final TextView tvTextcheckcellSubtitle;

  @NonNull
  public final TextView tvTextcheckcellTitle;

  private WidgetTextCheckCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRedDotHint, @NonNull LinearLayout layoutCheckbox,
      @NonNull Switch switchTextcheckcell, @NonNull TextView tvTextcheckcellSubtitle,
      @NonNull TextView tvTextcheckcellTitle) {
    this.rootView = rootView;
    this.ivRedDotHint = ivRedDotHint;
    this.layoutCheckbox = layoutCheckbox;
    this.switchTextcheckcell = switchTextcheckcell;
    this.tvTextcheckcellSubtitle = tvTextcheckcellSubtitle;
    this.tvTextcheckcellTitle = tvTextcheckcellTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTextCheckCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTextCheckCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root, which bind expects; with
    // attachToParent true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.widget_text_check_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTextCheckCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_red_dot_hint;
      ImageView ivRedDotHint = rootView.findViewById(id);
      if (ivRedDotHint == null) {
        break missingId;
      }

      id = R.id.layout_checkbox;
      LinearLayout layoutCheckbox = rootView.findViewById(id);
      if (layoutCheckbox == null) {
        break missingId;
      }

      id = R.id.switch_textcheckcell;
      // findViewById is generic, so a view with this id but of another type fails here with
      // ClassCastException instead of yielding null.
      Switch switchTextcheckcell = rootView.findViewById(id);
      if (switchTextcheckcell == null) {
        break missingId;
      }

      id = R.id.tv_textcheckcell_subtitle;
      TextView tvTextcheckcellSubtitle = rootView.findViewById(id);
      if (tvTextcheckcellSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_textcheckcell_title;
      TextView tvTextcheckcellTitle = rootView.findViewById(id);
      if (tvTextcheckcellTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast requires the layout's top view to be a
      // RelativeLayout.
      return new WidgetTextCheckCellBinding((RelativeLayout) rootView, ivRedDotHint, layoutCheckbox,
          switchTextcheckcell, tvTextcheckcellSubtitle, tvTextcheckcellTitle);
    }
    // Reached only through a break, with id naming the failed lookup, e.g. tv_textcheckcell_title
    // when every earlier view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
