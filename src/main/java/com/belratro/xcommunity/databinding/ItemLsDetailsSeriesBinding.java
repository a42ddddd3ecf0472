/*
 * Binds the three required children of the item_ls_details_series layout to typed fields on a
 * ConstraintLayout root. The inflate methods inflate the layout, attach it by hand when asked, and
 * call bind. bind checks img_cover, tv_tag and tv_title in order and builds the object only when
 * all exist, so callers use the fields without null checks.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemLsDetailsSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind creates every instance, passing views it has already null-checked.
   */
  private ItemLsDetailsSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imgCover, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLsDetailsSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params of the parent's type while attachToRoot
   * stays false. If attachToParent is true, parent must not be null, since addView is called on
   * it.
   */
  @NonNull
  public static ItemLsDetailsSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ls_details_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id among img_cover, tv_tag and tv_title ends the lookups and is named in a
   * NullPointerException.
   */
  @NonNull
  public static ItemLsDetailsSeriesBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each null check breaks out of this labeled block, so the code after it sees id set to the
    // missing view's id.
    missingId: {
      id = R.id.img_cover;
      // img_cover must hold a RoundImageView here; a plain ImageView under that id fails the cast.
      RoundImageView imgCover = (RoundImageView) ViewBindings.findChildViewById(rootView, R.id.img_cover);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemLsDetailsSeriesBinding((ConstraintLayout) rootView, imgCover, tvTag, tvTitle);
    }
    // getResourceName yields the package:type/entry form of the id, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
