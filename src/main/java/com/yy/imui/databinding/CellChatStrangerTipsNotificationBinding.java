/*
 * Binds cell_chat_stranger_tips_notification, a LinearLayout root holding an avatar ImageView, two
 * FrameLayout containers and a TextView. Both inflate overloads end in bind, which looks up the
 * four views by id in a fixed order inside a labeled block. If all four are found, the block
 * returns a new instance. The first null lookup breaks out with id left at that view, and the code
 * after the block turns it into a NullPointerException naming the view, so callers never receive a
 * binding with a null field.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class CellChatStrangerTipsNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCellChatStrangerAvatar;

  @NonNull
  public final FrameLayout layoutCellChatStrangerTipsAdd;

  @NonNull
  public final FrameLayout layoutCellChatStrangerTipsBlock;

  @NonNull
  public final TextView tvCellChatStrangerTipsText;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a view.
   */
  private CellChatStrangerTipsNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCellChatStrangerAvatar,
      @NonNull FrameLayout layoutCellChatStrangerTipsAdd,
      @NonNull FrameLayout layoutCellChatStrangerTipsBlock,
      @NonNull TextView tvCellChatStrangerTipsText) {
    this.rootView = rootView;
    this.ivCellChatStrangerAvatar = ivCellChatStrangerAvatar;
    this.layoutCellChatStrangerTipsAdd = layoutCellChatStrangerTipsAdd;
    this.layoutCellChatStrangerTipsBlock = layoutCellChatStrangerTipsBlock;
    this.tvCellChatStrangerTipsText = tvCellChatStrangerTipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatStrangerTipsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatStrangerTipsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. With attachToParent true, parent must
    // not be null for the addView below.
    View root = inflater.inflate(R.layout.cell_chat_stranger_tips_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatStrangerTipsNotificationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // The checks run in the order avatar, add, block, text. For example, when the add and text
    // views are both missing, id stops at layout_cell_chat_stranger_tips_add and only that view is
    // reported.
    missingId: {
      id = R.id.iv_cell_chat_stranger_avatar;
      ImageView ivCellChatStrangerAvatar = rootView.findViewById(id);
      if (ivCellChatStrangerAvatar == null) {
        break missingId;
      }

      id = R.id.layout_cell_chat_stranger_tips_add;
      FrameLayout layoutCellChatStrangerTipsAdd = rootView.findViewById(id);
      if (layoutCellChatStrangerTipsAdd == null) {
        break missingId;
      }

      id = R.id.layout_cell_chat_stranger_tips_block;
      FrameLayout layoutCellChatStrangerTipsBlock = rootView.findViewById(id);
      if (layoutCellChatStrangerTipsBlock == null) {
        break missingId;
      }

      id = R.id.tv_cell_chat_stranger_tips_text;
      TextView tvCellChatStrangerTipsText = rootView.findViewById(id);
      if (tvCellChatStrangerTipsText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view is a LinearLayout.
      return new CellChatStrangerTipsNotificationBinding((LinearLayout) rootView,
          ivCellChatStrangerAvatar, layoutCellChatStrangerTipsAdd, layoutCellChatStrangerTipsBlock,
          tvCellChatStrangerTipsText);
    }
    // Runs only after a break, because the block's success path returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
