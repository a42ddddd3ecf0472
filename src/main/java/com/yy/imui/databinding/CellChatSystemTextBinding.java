/*
 * Binds the cell_chat_system_text layout, whose LinearLayout root holds one EmojiconTextView with
 * the id tv_chat_text_content. inflate creates the tree and hands it to bind. bind returns a new
 * instance when the lookup succeeds and otherwise throws a NullPointerException naming the id.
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

public final class CellChatSystemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id as CellChatTextBinding, but the lookup runs only within this binding's root,
   * so the two layouts do not clash.
   */
  @NonNull
  public final EmojiconTextView tvChatTextContent;

  private CellChatSystemTextBinding(@NonNull LinearLayout rootView,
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
  public static CellChatSystemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatSystemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.cell_chat_system_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatSystemTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_chat_text_content;
      EmojiconTextView tvChatTextContent = rootView.findViewById(id);
      if (tvChatTextContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CellChatSystemTextBinding((LinearLayout) rootView, tvChatTextContent);
    }
    // There is a single lookup, so id here is always R.id.tv_chat_text_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
