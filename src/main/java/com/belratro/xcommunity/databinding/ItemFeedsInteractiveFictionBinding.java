/*
 * Binds the item_feeds_interactive_fiction layout, exposing a play-count frame, a cover image, a
 * tag row and title, description and user-count texts. The root ShapeConstraintLayout is exposed
 * twice, privately through getRoot and publicly as conC. inflate builds the view tree and always
 * defers to bind. bind casts the root first, then searches six required children in order. bind
 * returns a binding only if all six exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemFeedsInteractiveFictionBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Same object as the private root field, since bind assigns both from the one view it receives.
   */
  @NonNull
  public final ShapeConstraintLayout conC;

  @NonNull
  public final FrameLayout fraPlayNum;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final LinearLayout linTag;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserNum;

  private ItemFeedsInteractiveFictionBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conC, @NonNull FrameLayout fraPlayNum,
      @NonNull RoundImageView imgCover, @NonNull LinearLayout linTag, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvUserNum) {
    this.rootView = rootView;
    this.conC = conC;
    this.fraPlayNum = fraPlayNum;
    this.imgCover = imgCover;
    this.linTag = linTag;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvUserNum = tvUserNum;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsInteractiveFictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsInteractiveFictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView below still lets a non-null parent supply
    // layout params. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_feeds_interactive_fiction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsInteractiveFictionBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a wrong root type fails with ClassCastException even
    // when every child is present.
    ShapeConstraintLayout conC = (ShapeConstraintLayout) rootView;

    int id;
    // The order is fra_play_num, img_cover, lin_tag, tv_desc, tv_title, tv_user_num. Each step
    // sets id first, so a break always leaves id at the view that was not found.
    missingId: {
      id = R.id.fra_play_num;
      FrameLayout fraPlayNum = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fraPlayNum == null) {
        break missingId;
      }

      id = R.id.img_cover;
      RoundImageView imgCover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.lin_tag;
      LinearLayout linTag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linTag == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_num;
      TextView tvUserNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserNum == null) {
        break missingId;
      }

      // rootView and conC are the same view, passed once for each of the two fields.
      return new ItemFeedsInteractiveFictionBinding((ShapeConstraintLayout) rootView, conC,
          fraPlayNum, imgCover, linTag, tvDesc, tvTitle, tvUserNum);
    }
    // For example, if fra_play_num and img_cover are found but lin_tag is missing, id is
    // R.id.lin_tag and the later three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
