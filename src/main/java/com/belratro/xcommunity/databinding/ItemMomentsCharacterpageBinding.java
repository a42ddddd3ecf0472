/*
 * Holds typed references to the views of the item_moments_characterpage layout so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind looks
 * up each required child by id, wraps the comment area in a LayoutMomentItemBottomBinding, and
 * passes everything to the private constructor. All fields are final and set once, so an instance
 * stays tied to the one tree it was built from.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ItemMomentsCharacterpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conClick;

  @NonNull
  public final LayoutMomentItemBottomBinding conCommentContent;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final RoundImageView imgContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvShowAll;

  private ItemMomentsCharacterpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conClick, @NonNull LayoutMomentItemBottomBinding conCommentContent,
      @NonNull RecyclerView gridView, @NonNull RoundImageView imgContent,
      @NonNull TextView tvContent, @NonNull TextView tvDate1, @NonNull TextView tvDate2,
      @NonNull TextView tvShowAll) {
    this.rootView = rootView;
    this.conClick = conClick;
    this.conCommentContent = conCommentContent;
    this.gridView = gridView;
    this.imgContent = imgContent;
    this.tvContent = tvContent;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvShowAll = tvShowAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentsCharacterpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: no parent layout params apply, and the view is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsCharacterpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here and
    // attaching is done by addView below. When attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_moments_characterpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentsCharacterpageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when any check breaks out of this block, id holds
    // the first missing view's id. Lookups run in a fixed order and stop at the first absent view.
    missingId: {
      id = R.id.con_click;
      ConstraintLayout conClick = ViewBindings.findChildViewById(rootView, id);
      if (conClick == null) {
        break missingId;
      }

      id = R.id.con_comment_content;
      View conCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (conCommentContent == null) {
        break missingId;
      }
      // conCommentContent is wrapped before the remaining ids are checked, so anything the nested
      // bind throws surfaces before gridView is searched.
      LayoutMomentItemBottomBinding binding_conCommentContent = LayoutMomentItemBottomBinding.bind(conCommentContent);

      id = R.id.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.imgContent;
      RoundImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date1;
      TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      TextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_showAll;
      TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ItemMomentsCharacterpageBinding((ConstraintLayout) rootView, conClick,
          binding_conCommentContent, gridView, imgContent, tvContent, tvDate1, tvDate2, tvShowAll);
    }
    // Reached only through a break. Example: if tv_date1 is absent, the checks for con_click
    // through tvContent pass, id equals R.id.tv_date1, and the message carries that id's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
