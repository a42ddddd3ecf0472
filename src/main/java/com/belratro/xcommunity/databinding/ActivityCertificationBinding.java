/*
 * Holds typed references to the views of the real-name check layout: the two text fields, back
 * button, toolbar and commit button. inflate turns the layout into views and passes them to bind.
 * bind looks up each id in a fixed order and builds the instance only when all five are found. A
 * missing view stops bind with a NullPointerException naming its id, so every public field can be
 * used without a null check.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belratro.xcommunity.R;

/**
 * Views of R.layout.activity_certification: name and ID-number fields and the submit button of the real-name check.
 */
public final class ActivityCertificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etIdNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCommit;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private ActivityCertificationBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etIdNum, @NonNull EditText etName, @NonNull ImageView ivBack, @NonNull Toolbar toolbar, @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.etIdNum = etIdNum;
    this.etName = etName;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvCommit = tvCommit;
  }

  /**
   * Returns the root as a ConstraintLayout, the type bind checked it against with its cast, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so parent only provides layout params, then attaches on request.
   * attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run et_id_num, et_name, iv_back, toolbar, tv_commit. For example, if et_id_num is
   * present but et_name is missing, the block is left with id still set to R.id.et_name, and the
   * lookups after it are skipped.
   */
  @NonNull
  public static ActivityCertificationBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it on the first missing view.
    int id;
    missingId: {
      id = R.id.et_id_num;
      EditText etIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etIdNum == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityCertificationBinding((ConstraintLayout) rootView, etIdNum, etName, ivBack, toolbar, tvCommit);
    }
    // Turns the id held at the break into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
