/*
 * Binds cell_chat_transfer: a RelativeLayout root with an ImageView, an inner LinearLayout whose
 * id is root, and two TextViews. bind looks the four views up in order and builds the instance
 * only when each is found. The first missing view is reported by name through a
 * NullPointerException. Both inflate overloads create the tree and pass it to bind.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class CellChatTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChatTransferIcon;

  /**
   * This field holds the view with id R.id.root, not the layout root. getRoot returns the
   * RelativeLayout kept in rootView instead.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvChatTransferPrice;

  @NonNull
  public final TextView tvChatTransferRemark;

  private CellChatTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChatTransferIcon, @NonNull LinearLayout root,
      @NonNull TextView tvChatTransferPrice, @NonNull TextView tvChatTransferRemark) {
    this.rootView = rootView;
    this.ivChatTransferIcon = ivChatTransferIcon;
    this.root = root;
    this.tvChatTransferPrice = tvChatTransferPrice;
    this.tvChatTransferRemark = tvChatTransferRemark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null for the addView call.
    View root = inflater.inflate(R.layout.cell_chat_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatTransferBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // The checks run in the order icon, root, price, remark. For example, with price and remark
    // both absent, id is left at tv_chat_transfer_price.
    missingId: {
      id = R.id.iv_chat_transfer_icon;
      ImageView ivChatTransferIcon = rootView.findViewById(id);
      if (ivChatTransferIcon == null) {
        break missingId;
      }

      id = R.id.root;
      // This local root is the inner LinearLayout from the lookup, a different view from the
      // rootView parameter.
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_chat_transfer_price;
      TextView tvChatTransferPrice = rootView.findViewById(id);
      if (tvChatTransferPrice == null) {
        break missingId;
      }

      id = R.id.tv_chat_transfer_remark;
      TextView tvChatTransferRemark = rootView.findViewById(id);
      if (tvChatTransferRemark == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is a RelativeLayout; anything else throws
      // ClassCastException.
      return new CellChatTransferBinding((RelativeLayout) rootView, ivChatTransferIcon, root,
          tvChatTransferPrice, tvChatTransferRemark);
    }
    // getResourceName converts the kept id into its package:id/name string for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
