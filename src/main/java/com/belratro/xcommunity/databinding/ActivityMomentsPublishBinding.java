/*
 * Binds the moments publish layout's views to final fields, and also exposes the layout root as
 * container. Inflation goes through R.layout.activity_moments_publish and then bind. bind checks
 * each child ID in order and throws, naming the first one not found. Only a complete set reaches
 * the private constructor, and the binding keeps no state beyond these references.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.velmerio.avg.R;

public final class ActivityMomentsPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView. bind takes it by casting the root rather than by ID
   * lookup, since findChildViewById only searches the root's descendants and never matches the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeEditText etContent;

  @NonNull
  public final ImageView imgWarn;

  @NonNull
  public final RecyclerView recyclerViewImg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvComplaintFontCount;

  @NonNull
  public final TextView tvComplaintFontNum;

  @NonNull
  public final ShapeTextView tvPublish;

  @NonNull
  public final TextView tvTips;

  /**
   * Private; callers get instances only from bind, which has already checked every argument.
   */
  private ActivityMomentsPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ShapeEditText etContent,
      @NonNull ImageView imgWarn, @NonNull RecyclerView recyclerViewImg, @NonNull Toolbar toolbar,
      @NonNull TextView tvBack, @NonNull TextView tvComplaintFontCount,
      @NonNull TextView tvComplaintFontNum, @NonNull ShapeTextView tvPublish,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.container = container;
    this.etContent = etContent;
    this.imgWarn = imgWarn;
    this.recyclerViewImg = recyclerViewImg;
    this.toolbar = toolbar;
    this.tvBack = tvBack;
    this.tvComplaintFontCount = tvComplaintFontCount;
    this.tvComplaintFontNum = tvComplaintFontNum;
    this.tvPublish = tvPublish;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentsPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. A
   * missing child still throws after the root has been attached.
   */
  @NonNull
  public static ActivityMomentsPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the inflated root, not the parent, is what gets bound.
    // Attaching, if requested, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_moments_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentsPublishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException before any ID is checked, and the later cast in the return always
      // succeeds.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.et_content;
      // The result is cast to ShapeEditText. A view with the et_content ID but a different class
      // throws here rather than being reported as missing.
      ShapeEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.img_warn;
      ImageView imgWarn = ViewBindings.findChildViewById(rootView, id);
      if (imgWarn == null) {
        break missingId;
      }

      id = R.id.recycler_view_img;
      RecyclerView recyclerViewImg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Checked before tv_complaint_font_num. If both are absent, only tv_complaint_font_count
      // appears in the message.
      id = R.id.tv_complaint_font_count;
      TextView tvComplaintFontCount = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintFontCount == null) {
        break missingId;
      }

      id = R.id.tv_complaint_font_num;
      TextView tvComplaintFontNum = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintFontNum == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      ShapeTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // rootView and container are passed as the same view, so getRoot and container refer to one
      // object.
      return new ActivityMomentsPublishBinding((ConstraintLayout) rootView, container, etContent,
          imgWarn, recyclerViewImg, toolbar, tvBack, tvComplaintFontCount, tvComplaintFontNum,
          tvPublish, tvTips);
    }
    // Reached only through a break, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
