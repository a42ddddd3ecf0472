/*
 * Binds cell_chat_text: a LinearLayout root and the EmojiconTextView tv_chat_text_content under
 * it. The inflate overloads end in bind, which finds that one view and either wraps it with the
 * root or throws a NullPointerException naming the missing id.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

import org.belrovo.libeasyemoji.emojicon.EmojiconTextView;

public final class CellChatTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same id as in CellChatSystemTextBinding, but it is found only under this binding's root.
   */
  @NonNull
  public final EmojiconTextView tvChatTextContent;

  private CellChatTextBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiconTextView tvChatTextContent) {
    this.rootView = rootView;
    this.tvChatTextContent = tvChatTextContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and receives no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout parameters only; attaching through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_chat_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_chat_text_content;
      EmojiconTextView tvChatTextContent = rootView.findViewById(id);
      if (tvChatTextContent == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new CellChatTextBinding((LinearLayout) rootView, tvChatTextContent);
    }
    // Only one lookup exists, so the message always names tv_chat_text_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
