/*
 * Binds the complaint screen's layout to typed view references. inflate builds the tree from
 * R.layout.activity_complain and hands its root to bind, which finds each required child by id and
 * passes them all to the private constructor. A binding is returned only when every required view
 * was found, so its public fields can be read without null checks. If a view is missing, a
 * NullPointerException names its resource, and a root that is not a ConstraintLayout fails at the
 * cast. The usual order is to inflate once and then install getRoot() as the screen's content.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds final references into one inflated view tree; each field is set once in the constructor
 * and stays tied to the tree that was passed to bind.
 */
public final class ActivityComplainBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which meets the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is not found by id: bind casts the root itself to it, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etComplain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linC;

  @NonNull
  public final RecyclerView recyclerViewCom;

  @NonNull
  public final RecyclerView recyclerViewImg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ShapeTextView tvCommit;

  /**
   * The seven numbered complaint TextViews are looked up in ascending order, so if several are
   * missing, the lowest-numbered one is reported.
   */
  @NonNull
  public final TextView tvComplaint1;

  @NonNull
  public final TextView tvComplaint2;

  @NonNull
  public final TextView tvComplaint3;

  @NonNull
  public final TextView tvComplaint4;

  @NonNull
  public final TextView tvComplaint5;

  @NonNull
  public final TextView tvComplaint6;

  @NonNull
  public final TextView tvComplaint7;

  @NonNull
  public final TextView tvComplaintFontNum;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUploadImg2;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private ActivityComplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText etComplain, @NonNull ImageView ivBack,
      @NonNull LinearLayout linC, @NonNull RecyclerView recyclerViewCom,
      @NonNull RecyclerView recyclerViewImg,
      @NonNull Toolbar toolbar, @NonNull ShapeTextView tvCommit, @NonNull TextView tvComplaint1,
      @NonNull TextView tvComplaint2, @NonNull TextView tvComplaint3, @NonNull TextView tvComplaint4,
      @NonNull TextView tvComplaint5, @NonNull TextView tvComplaint6, @NonNull TextView tvComplaint7,
      @NonNull TextView tvComplaintFontNum, @NonNull TextView tvTips, @NonNull TextView tvTips2,
      @NonNull TextView tvTitle, @NonNull TextView tvUploadImg2) {
    this.rootView = rootView;
    this.container = container;
    this.etComplain = etComplain;
    this.ivBack = ivBack;
    this.linC = linC;
    this.recyclerViewCom = recyclerViewCom;
    this.recyclerViewImg = recyclerViewImg;
    this.toolbar = toolbar;
    this.tvCommit = tvCommit;
    this.tvComplaint1 = tvComplaint1;
    this.tvComplaint2 = tvComplaint2;
    this.tvComplaint3 = tvComplaint3;
    this.tvComplaint4 = tvComplaint4;
    this.tvComplaint5 = tvComplaint5;
    this.tvComplaint6 = tvComplaint6;
    this.tvComplaint7 = tvComplaint7;
    this.tvComplaintFontNum = tvComplaintFontNum;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.tvTitle = tvTitle;
    this.tvUploadImg2 = tvUploadImg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; this suits
   * setting the result as an Activity's content view.
   */
  @NonNull
  public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater make layout params for the parent's
    // type while still returning the layout's own root, which is what bind needs; attaching is
    // done separately by addView.
    View root = inflater.inflate(R.layout.activity_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids; before each lookup, id is set to that
   * view's id, so after a break it names the view that was missing.
   */
  @NonNull
  public static ActivityComplainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is detected.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin_c;
      LinearLayout linC = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linC == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      ShapeTextView tvCommit = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_complaint_1;
      TextView tvComplaint1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint1 == null) {
        break missingId;
      }

      id = R.id.tv_complaint_2;
      TextView tvComplaint2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint2 == null) {
        break missingId;
      }

      id = R.id.tv_complaint_3;
      TextView tvComplaint3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint3 == null) {
        break missingId;
      }

      id = R.id.tv_complaint_4;
      TextView tvComplaint4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint4 == null) {
        break missingId;
      }

      id = R.id.tv_complaint_5;
      TextView tvComplaint5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint5 == null) {
        break missingId;
      }

      id = R.id.tv_complaint_6;
      TextView tvComplaint6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint6 == null) {
        break missingId;
      }

      id = R.id.tv_complaint_7;
      TextView tvComplaint7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint7 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.et_complain;
      // From here on the type is inferred from the variable rather than an explicit cast; a view
      // of another class still fails with ClassCastException at the assignment.
      EditText etComplain = ViewBindings.findChildViewById(rootView, id);
      if (etComplain == null) {
        break missingId;
      }

      id = R.id.recycler_view_com;
      RecyclerView recyclerViewCom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCom == null) {
        break missingId;
      }

      id = R.id.recycler_view_img;
      RecyclerView recyclerViewImg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImg == null) {
        break missingId;
      }

      id = R.id.tv_complaint_font_num;
      TextView tvComplaintFontNum = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintFontNum == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_upload_img2;
      TextView tvUploadImg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImg2 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is passed twice, once as the root and
      // once as container.
      return new ActivityComplainBinding((ConstraintLayout) rootView, container, etComplain, ivBack,
          linC, recyclerViewCom, recyclerViewImg, toolbar, tvCommit, tvComplaint1, tvComplaint2,
          tvComplaint3, tvComplaint4, tvComplaint5, tvComplaint6, tvComplaint7, tvComplaintFontNum,
          tvTips, tvTips2, tvTitle, tvUploadImg2);
    }
    // The label and this String share a name without conflict, since labels have their own
    // namespace; getResourceName turns the int id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking tv_title reaches this point after every earlier lookup passed,
    // and the message names tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
