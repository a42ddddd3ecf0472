/*
 * Binds the chat screen layout. inflate builds the activity_chat tree, and bind finds the message
 * list, three view stubs, the background image, the loading bar and the containers. The included
 * header and send bar are wrapped in their own binding objects. Every lookup must succeed before
 * the constructor runs, and the first missing ID ends binding with a NullPointerException carrying
 * its resource name. The root LinearLayout is held twice: as rootView_ for getRoot and as the
 * public rootView.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final ViewStub downMsgStub;

  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final ImageView imgChatBg;

  /**
   * Binding for the included header, built by its own bind from the included root view.
   */
  @NonNull
  public final ChatHeaderViewBinding layoutHeader;

  @NonNull
  public final FrameLayout layoutRefer;

  @NonNull
  public final LayoutSendmsgbarBinding layoutSendMsg;

  @NonNull
  public final ViewStub newMsgStub;

  @NonNull
  public final ProgressBar pbChatLoading;

  /**
   * Public handle to the root LinearLayout, the same instance getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewStub stubMoreBar;

  private ActivityChatBinding(@NonNull LinearLayout rootView_, @NonNull RecyclerView chatList,
      @NonNull ViewStub downMsgStub, @NonNull FrameLayout frameRoot,
      @NonNull ImageView imgChatBg, @NonNull ChatHeaderViewBinding layoutHeader,
      @NonNull FrameLayout layoutRefer, @NonNull LayoutSendmsgbarBinding layoutSendMsg,
      @NonNull ViewStub newMsgStub, @NonNull ProgressBar pbChatLoading,
      @NonNull LinearLayout rootView, @NonNull ViewStub stubMoreBar) {
    this.rootView_ = rootView_;
    this.chatList = chatList;
    this.downMsgStub = downMsgStub;
    this.frameRoot = frameRoot;
    this.imgChatBg = imgChatBg;
    this.layoutHeader = layoutHeader;
    this.layoutRefer = layoutRefer;
    this.layoutSendMsg = layoutSendMsg;
    this.newMsgStub = newMsgStub;
    this.pbChatLoading = pbChatLoading;
    this.rootView = rootView;
    this.stubMoreBar = stubMoreBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, and the view is attached only below. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // Each check stores its ID before the lookup, so a break leaves id naming the first missing
    // view in this order.
    missingId: {
      id = R.id.chat_list;
      RecyclerView chatList = rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.down_msg_stub;
      ViewStub downMsgStub = rootView.findViewById(id);
      if (downMsgStub == null) {
        break missingId;
      }

      id = R.id.frame_root;
      FrameLayout frameRoot = rootView.findViewById(id);
      if (frameRoot == null) {
        break missingId;
      }

      id = R.id.img_chat_bg;
      ImageView imgChatBg = rootView.findViewById(id);
      if (imgChatBg == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header binding is created as soon as its root is found, before the remaining lookups
      // run.
      ChatHeaderViewBinding binding_layoutHeader = ChatHeaderViewBinding.bind(layoutHeader);

      id = R.id.layout_refer;
      FrameLayout layoutRefer = rootView.findViewById(id);
      if (layoutRefer == null) {
        break missingId;
      }

      id = R.id.layout_send_msg;
      View layoutSendMsg = rootView.findViewById(id);
      if (layoutSendMsg == null) {
        break missingId;
      }
      // The send message bar works the same way: its binding is created from the view found under
      // layout_send_msg.
      LayoutSendmsgbarBinding binding_layoutSendMsg = LayoutSendmsgbarBinding.bind(layoutSendMsg);

      id = R.id.new_msg_stub;
      ViewStub newMsgStub = rootView.findViewById(id);
      if (newMsgStub == null) {
        break missingId;
      }

      id = R.id.pb_chat_loading;
      ProgressBar pbChatLoading = rootView.findViewById(id);
      if (pbChatLoading == null) {
        break missingId;
      }

      // The root is cast here, before the last stub check, so a root that is not a LinearLayout
      // throws ClassCastException even when stub_more_bar is missing.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.stub_more_bar;
      ViewStub stubMoreBar = rootView.findViewById(id);
      if (stubMoreBar == null) {
        break missingId;
      }

      // The first and eleventh arguments are the same cast root, and they fill rootView_ and
      // rootView.
      return new ActivityChatBinding((LinearLayout) rootView, chatList, downMsgStub, frameRoot,
          imgChatBg, binding_layoutHeader, layoutRefer, binding_layoutSendMsg, newMsgStub,
          pbChatLoading, rootView1, stubMoreBar);
    }
    // Reached only through a break, and getResourceName gives the package-qualified name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
