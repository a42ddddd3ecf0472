/*
 * Binds the item_comments_received_list layout, rooted at a ConstraintLayout, to seven typed child
 * references: an ImageView, a RoundImageView, four TextViews and one plain View. inflate builds
 * the tree from the layout and hands it to bind. bind searches the children by ID in a fixed order
 * and throws at the first absent one; otherwise it returns a holder whose final fields keep those
 * references.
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

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemCommentsReceivedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain ImageView, so the cast in bind accepts any ImageView subclass under
   * img_cover.
   */
  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final RoundImageView imgHead;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMyContent;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vMyContent;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ItemCommentsReceivedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover, @NonNull RoundImageView imgHead, @NonNull TextView tvContent,
      @NonNull TextView tvDesc, @NonNull TextView tvMyContent, @NonNull TextView tvUserName,
      @NonNull View vMyContent) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgHead = imgHead;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvMyContent = tvMyContent;
    this.tvUserName = tvUserName;
    this.vMyContent = vMyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentsReceivedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentsReceivedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent adds the root to parent, which must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_comments_received_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentsReceivedListBinding bind(@NonNull View rootView) {
    // The first missing required child view is reported by its resource name.
    int id;
    // Setting id ahead of each search means a break leaves it on the view that failed. Example: if
    // tv_desc is missing, img_cover, img_head and tv_content are found, id is R.id.tv_desc, and
    // the last three IDs are never searched.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_cover);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_head;
      RoundImageView imgHead = (RoundImageView) ViewBindings.findChildViewById(rootView, R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_my_content;
      TextView tvMyContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_content);
      if (tvMyContent == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_my_content;
      // This is a plain View lookup, so any view class carrying v_my_content is accepted.
      View vMyContent = ViewBindings.findChildViewById(rootView, R.id.v_my_content);
      if (vMyContent == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new ItemCommentsReceivedListBinding((ConstraintLayout) rootView, imgCover, imgHead,
          tvContent, tvDesc, tvMyContent, tvUserName, vMyContent);
    }
    // The resource name, not the numeric ID, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
