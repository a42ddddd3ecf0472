/*
 * Gives typed access to the eight child views of the cell_contact_layout, whose root is a
 * RelativeLayout. The two inflate overloads end in bind, which finds each child by id in a fixed
 * order. If all are present, bind hands them to the private constructor. Otherwise it throws with
 * the resource name of the first absent one. The binding holds only final references; it adds no
 * behaviour and keeps no state beyond them.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class CellContactLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FrameLayout layoutCellContactMatchState;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvAdded;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as bind found them; since the constructor is private, every instance
   * comes from a successful bind.
   */
  private CellContactLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarIcon, @NonNull Button btnAdd, @NonNull CheckBox checkbox,
      @NonNull FrameLayout layoutCellContactMatchState, @NonNull ProgressBar progressbar,
      @NonNull TextView tvAdded, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.btnAdd = btnAdd;
    this.checkbox = checkbox;
    this.layoutCellContactMatchState = layoutCellContactMatchState;
    this.progressbar = progressbar;
    this.tvAdded = tvAdded;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's XML layout_ attributes have no
    // parent to produce LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching happens separately below, so a null
    // parent with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.cell_contact_layout, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the view is already in the parent even if bind then
      // throws for a missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellContactLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, and the order decides which id the error reports. If both
      // checkbox and tv_title are missing, the message names checkbox, because it is checked third
      // and tv_title last.
      id = R.id.avatar_icon;
      ImageView avatarIcon = rootView.findViewById(id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.layout_cell_contact_match_state;
      FrameLayout layoutCellContactMatchState = rootView.findViewById(id);
      if (layoutCellContactMatchState == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_added;
      TextView tvAdded = rootView.findViewById(id);
      if (tvAdded == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CellContactLayoutBinding((RelativeLayout) rootView, avatarIcon, btnAdd, checkbox,
          layoutCellContactMatchState, progressbar, tvAdded, tvSubtitle, tvTitle);
    }
    // Turns the numeric id left over from the failed step into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
