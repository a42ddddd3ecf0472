/*
 * Binds the item_moments_liked_user_list layout, which holds a round head image and a user-name
 * text. inflate builds the tree and delegates to bind, which finds imgHead first and tvUserName
 * second and fails on the first one that is absent. The instance keeps final references and
 * exposes the root only through getRoot.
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
import androidx.viewbinding.ViewBindings;

import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

public final class ItemMomentsLikedUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgHead;

  @NonNull
  public final TextView tvUserName;

  private ItemMomentsLikedUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imgHead, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentsLikedUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsLikedUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if present, is used only for layout params during inflation. With attachToParent
    // true it must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_moments_liked_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentsLikedUserListBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: if both views are missing, only imgHead is reported, because
    // the block breaks at the first null.
    missingId: {
      id = R.id.imgHead;
      RoundImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemMomentsLikedUserListBinding((ConstraintLayout) rootView, imgHead, tvUserName);
    }
    // getResourceName turns the stored int id back into its full resource name for the message.
    // This runs only after a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
