/*
 * Binds cell_chat_base_in, an incoming chat cell. Its ChatCellRootLayout root holds the avatar
 * area, a width-limited content container, a name text and four ViewStubs for date, fire,
 * selection and state. inflate produces the tree, and bind resolves all eight views by id in a
 * fixed order, throwing a NullPointerException with the resource name of the first one absent. The
 * stubs are held uninflated; inflating them is left to the callers of this binding.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.widget.WidthLimitFrameLayout;
import com.yy.imui.R;
import com.yy.imui.chat.widget.cell.ChatCellRootLayout;

public final class CellChatBaseInBinding implements ViewBinding {
  @NonNull
  private final ChatCellRootLayout rootView;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final WidthLimitFrameLayout layoutChatBaseinContainer;

  /**
   * Holds the ViewStub itself. After the stub is inflated it leaves the hierarchy, so this field
   * then no longer points at a view on screen.
   */
  @NonNull
  public final ViewStub stubDate;

  @NonNull
  public final ViewStub stubFire;

  @NonNull
  public final ViewStub stubSelected;

  @NonNull
  public final ViewStub stubState;

  @NonNull
  public final TextView textName;

  private CellChatBaseInBinding(@NonNull ChatCellRootLayout rootView,
      @NonNull LinearLayout avatarLayout, @NonNull ImageView imageAvatar,
      @NonNull WidthLimitFrameLayout layoutChatBaseinContainer, @NonNull ViewStub stubDate,
      @NonNull ViewStub stubFire, @NonNull ViewStub stubSelected, @NonNull ViewStub stubState,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.imageAvatar = imageAvatar;
    this.layoutChatBaseinContainer = layoutChatBaseinContainer;
    this.stubDate = stubDate;
    this.stubFire = stubFire;
    this.stubSelected = stubSelected;
    this.stubState = stubState;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ChatCellRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatBaseInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives the inflater the parent for layout params without attaching. Only attachToParent true
   * adds the root, and then parent must be non-null.
   */
  @NonNull
  public static CellChatBaseInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_chat_base_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatBaseInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Must run on a tree whose stubs are still uninflated: an inflated ViewStub is removed from
    // the hierarchy, so its id would no longer find a ViewStub here.
    missingId: {
      id = R.id.avatar_layout;
      LinearLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.layout_chat_basein_container;
      WidthLimitFrameLayout layoutChatBaseinContainer = rootView.findViewById(id);
      if (layoutChatBaseinContainer == null) {
        break missingId;
      }

      // From here on, the four stubs are checked in the order date, fire, selected, state; if both
      // stub_fire and stub_state are absent, only stub_fire is reported.
      id = R.id.stub_date;
      ViewStub stubDate = rootView.findViewById(id);
      if (stubDate == null) {
        break missingId;
      }

      id = R.id.stub_fire;
      ViewStub stubFire = rootView.findViewById(id);
      if (stubFire == null) {
        break missingId;
      }

      id = R.id.stub_selected;
      ViewStub stubSelected = rootView.findViewById(id);
      if (stubSelected == null) {
        break missingId;
      }

      id = R.id.stub_state;
      ViewStub stubState = rootView.findViewById(id);
      if (stubState == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      // The root must be a ChatCellRootLayout; otherwise this cast throws ClassCastException even
      // after all lookups have succeeded.
      return new CellChatBaseInBinding((ChatCellRootLayout) rootView, avatarLayout, imageAvatar,
          layoutChatBaseinContainer, stubDate, stubFire, stubSelected, stubState, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
