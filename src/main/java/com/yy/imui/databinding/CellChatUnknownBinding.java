/*
 * Binds cell_chat_unknown, a LinearLayout root holding one plain TextView with the id
 * tv_chat_unknown_content. inflate creates that tree and calls bind. bind returns a binding only
 * when the lookup finds the TextView and otherwise throws a NullPointerException naming the id.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class CellChatUnknownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the two text cells, this content view is a plain TextView rather than an
   * EmojiconTextView.
   */
  @NonNull
  public final TextView tvChatUnknownContent;

  private CellChatUnknownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChatUnknownContent) {
    this.rootView = rootView;
    this.tvChatUnknownContent = tvChatUnknownContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters; adding the root to a container is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.cell_chat_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatUnknownBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_chat_unknown_content;
      TextView tvChatUnknownContent = rootView.findViewById(id);
      if (tvChatUnknownContent == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast, or it throws ClassCastException.
      return new CellChatUnknownBinding((LinearLayout) rootView, tvChatUnknownContent);
    }
    // There is only one lookup, so the reported name is always tv_chat_unknown_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
