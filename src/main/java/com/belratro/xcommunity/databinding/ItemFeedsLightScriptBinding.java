/*
 * Provides typed references for the item_feeds_light_script layout: a cover image and text views
 * for description, two tags, title and user count. Its ShapeConstraintLayout root is reachable
 * both by getRoot and by the public conC field. inflate creates the view tree and passes it to
 * bind. bind casts the root, then searches six required ids in a fixed order. When all are found
 * it returns a binding. Otherwise it throws a NullPointerException that names the first absent id.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemFeedsLightScriptBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Same view as the private root field, because bind takes conC directly from its argument.
   */
  @NonNull
  public final ShapeConstraintLayout conC;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserNum;

  /**
   * Private, with six positional view arguments, five of them TextViews. The order here must match
   * the order bind passes them in, or fields would silently point at the wrong text.
   */
  private ItemFeedsLightScriptBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout conC, @NonNull RoundImageView imgCover,
      @NonNull TextView tvDesc, @NonNull TextView tvTag1, @NonNull TextView tvTag2,
      @NonNull TextView tvTitle, @NonNull TextView tvUserNum) {
    this.rootView = rootView;
    this.conC = conC;
    this.imgCover = imgCover;
    this.tvDesc = tvDesc;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTitle = tvTitle;
    this.tvUserNum = tvUserNum;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsLightScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsLightScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater. A supplied parent still shapes
    // the root's layout params, and a null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_feeds_light_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsLightScriptBinding bind(@NonNull View rootView) {
    // The root is cast before any child is looked up, so a wrong root type fails before the
    // missing-view check can report anything.
    ShapeConstraintLayout conC = (ShapeConstraintLayout) rootView;

    int id;
    // Searches img_cover, tv_desc, tv_tag_1, tv_tag_2, tv_title, tv_user_num in that order. Each
    // step records its id before the search, so whatever id is set at a break is the missing one.
    missingId: {
      id = R.id.img_cover;
      RoundImageView imgCover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag_1;
      TextView tvTag1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_2;
      TextView tvTag2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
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

      return new ItemFeedsLightScriptBinding((ShapeConstraintLayout) rootView, conC, imgCover,
          tvDesc, tvTag1, tvTag2, tvTitle, tvUserNum);
    }
    // For example, if the first four lookups succeed and tv_title is absent, id is R.id.tv_title,
    // and tv_user_num is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
