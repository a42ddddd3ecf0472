/*
 * View binding for a dialog layout rooted at a ShapeConstraintLayout with two TextViews and one
 * ShapeTextView. inflate inflates the layout and hands the root to bind. bind looks up each child
 * by id and throws if any is absent, so every public field is non-null once an instance exists.
 * The private constructor only stores the views bind found.
 */
package com.belratro.xcommunity.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.common.R;

public final class DialogChangeAccountBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView tvChangeAcDesc2;

  @NonNull
  public final TextView tvChangeAcTitle;

  @NonNull
  public final ShapeTextView tvOk;

  private DialogChangeAccountBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView tvChangeAcDesc2, @NonNull TextView tvChangeAcTitle,
      @NonNull ShapeTextView tvOk) {
    this.rootView = rootView;
    this.tvChangeAcDesc2 = tvChangeAcDesc2;
    this.tvChangeAcTitle = tvChangeAcTitle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater. It is added to the parent only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeAccountBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips straight to the error path, with id still holding
    // the lookup that failed. For example, if tv_change_ac_title is absent, the message names it,
    // and tv_ok is never searched.
    missingId: {
      id = R.id.tv_change_ac_desc2;
      TextView tvChangeAcDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAcDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_change_ac_title;
      TextView tvChangeAcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAcTitle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapeTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ShapeConstraintLayout.
      return new DialogChangeAccountBinding((ShapeConstraintLayout) rootView, tvChangeAcDesc2,
          tvChangeAcTitle, tvOk);
    }
    // getResourceName turns the numeric id into its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
