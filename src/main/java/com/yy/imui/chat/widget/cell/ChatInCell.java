/*
 * Builds the cell for an incoming message. It inflates cell_chat_base_in into a
 * ChatCellRootLayout, binds it, and gives the content container the incoming bubble background.
 * The optional parts sit in ViewStubs: the state spinner and icon, the selection mark, the fire
 * icon and the date. Each is inflated on first request and cached in a public field, and the
 * hiding methods do nothing for parts never inflated. setIndex and hideSelection read the message
 * and the enableSelect flag held by the superclass. hideSelection fills in the sender's avatar and
 * name, either from the user record or from the message's role.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.widget.WidthLimitFrameLayout;
import com.yy.imui.R;
import com.yy.imui.databinding.CellChatBaseInBinding;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.SGMediaObject;

import app.chat4.IMApi;
import app.image.ImageLoader;
import app.chat2.ChatUtil;
import app.chat2.DialogManager;
import kotlin.text.StringsKt;

public final class ChatInCell extends SelectableMessageCell {

   public final ChatCellRootLayout root;
   public final CellChatBaseInBinding binding;

   public ChatInCell(Context context, ViewGroup parent, boolean selectEnable) {
      super(context, selectEnable);
      root = (ChatCellRootLayout) LayoutInflater.from(context).inflate(R.layout.cell_chat_base_in, parent, false);
      binding = CellChatBaseInBinding.bind(root);
      getContentContainer().setBackgroundResource(R.drawable.bg_chat_in);
   }

   @Override
   public final ChatCellRootLayout getRootLayout() {
      return root;
   }

   @Override
   public final WidthLimitFrameLayout getContentContainer() {
      return binding.layoutChatBaseinContainer;
   }

   @Override
   public final void setIndex(int index) {
      // State 2 shows the failure icon, and any state other than 1 or 2 shows the spinner. For
      // example, state 0 shows the spinner and hides the icon.
      if (index == 2) {
         showStateIcon(R.drawable.ic_file_fail);
         return;
      }
      if (index != 1) {
         inflateState();
         stateProgress.setVisibility(View.VISIBLE);
         stateView.setVisibility(View.GONE);
         return;
      }
      // An audio message that has not been played yet shows the unread mark
      if (message.mediaConstructor == SGMediaObject.Audio.constructor && message.readState == 2) {
         showStateIcon(R.drawable.ic_file_unread);
         return;
      }
      // State 1 does not inflate the stub, so these views may still be null here.
      if (stateProgress != null) {
         stateProgress.setVisibility(View.GONE);
      }
      if (stateView != null) {
         stateView.setVisibility(View.GONE);
      }
   }

   /**
    * Both fields stay null until inflateState runs, and that call sets them together.
    */
   public ProgressBar stateProgress;
   public ImageView stateView;

   /**
    * Inflates the state stub at most once. A second inflate would fail, because after inflation
    * the stub is no longer in the layout.
    */
   public final void inflateState() {
      if (stateProgress == null || stateView == null) {
         ((ViewStub) root.findViewById(R.id.stub_state)).inflate();
         stateProgress = root.findViewById(R.id.loading_state);
         stateView = root.findViewById(R.id.image_state);
      }
   }

   /**
    * Shows the given drawable in the state icon and hides the spinner.
    */
   public final void showStateIcon(int resId) {
      inflateState();
      stateProgress.setVisibility(View.GONE);
      stateView.setImageResource(resId);
      stateView.setVisibility(View.VISIBLE);
   }

   @Override
   public final ImageView getAvatarView() {
      return stateView;
   }

   @Override
   public final void hideSelection() {
      // With no roleId, the sender is looked up by srcId. An unknown sender leaves the url empty,
      // so loadAvatar shows the default image.
      if (TextUtils.isEmpty(message.roleId)) {
         DialogManager dialogManager = DialogManager.SingletonHolder.instance;
         LocalRPC.LUser user = dialogManager.getUser(message.srcId);
         String smallAvatarUrl = "";
         if (user != null) {
            smallAvatarUrl = user.smallAvatarUrl;
         }
         int avatarDefault = R.drawable.ic_chat_default_user;
         loadAvatar(binding.imageAvatar, smallAvatarUrl, avatarDefault);
         // The name text is filled only when selection is enabled; otherwise it is hidden.
         if (enableSelect) {
            binding.textName.setText(ChatUtil.getDisplayName(message.dialogId, message.srcId, true));
         } else {
            binding.textName.setVisibility(View.GONE);
         }
      } else {
         String roleAvatar;
         int avatarDefault;
         DialogManager dialogManager = DialogManager.SingletonHolder.instance;
         LocalRPC.LRole role = dialogManager.getRole(message.roleId);
         if (role != null) {
            // Only the name text is set on the role path; its visibility is left as it is.
            binding.textName.setText(role.roleName);
            roleAvatar = role.roleAvatar;
            avatarDefault = R.drawable.ic_chat_default_user;
            loadAvatar(binding.imageAvatar, roleAvatar, avatarDefault);
         } else {
            // Without a cached role or embedded role info the default avatar is shown and the name
            // is left unchanged.
            if (TextUtils.isEmpty(message.roleInfo)) {
               binding.imageAvatar.setImageResource(R.drawable.ic_chat_default_user);
               return;
            }
            // Parses the message's role JSON into an LRole and stores it in the manager's
            // roleCache under its roleId before showing it.
            LocalRPC.LRole lRole = JSON.parseObject(message.roleInfo, LocalRPC.LRole.class);
            dialogManager.roleCache.put(lRole.roleId, lRole);
            binding.textName.setText(lRole.roleName);
            roleAvatar = lRole.roleAvatar;
            avatarDefault = R.drawable.ic_chat_default_user;
            loadAvatar(binding.imageAvatar, roleAvatar, avatarDefault);
         }
      }
   }

   // Blank urls show the default image, others are loaded from the resolved address
   private static void loadAvatar(ImageView ivIcon, String url, int defaultRes) {
      // The default image is used for a blank url only if defaultRes is positive. With defaultRes
      // 0, a blank url still goes on to the loading branches.
      if ((url == null || StringsKt.isBlank(url)) && defaultRes > 0) {
         ivIcon.setImageResource(defaultRes);
      } else if (AudioFileUtils.isDirectUrl(url)) {
         ImageLoader.loadImage(AudioFileUtils.toDirectUrl(url), ivIcon, defaultRes, true);
      } else {
         ImageLoader.loadImage(IMApi.getInstance().fileAccess.getUserInfoUrl(url), ivIcon, defaultRes, true);
      }
   }

   public ImageView selectView;

   /**
    * Inflates the selection stub on first call and returns the same view afterwards.
    */
   @Override
   public final ImageView getIconView() {
      if (selectView == null) {
         ((ViewStub) root.findViewById(R.id.stub_selected)).inflate();
         selectView = root.findViewById(R.id.image_select);
      }
      return selectView;
   }

   public ImageView fireView;

   /**
    * Inflates the fire stub on first use and makes it visible; showDetails hides it again.
    */
   @Override
   public final void resetState() {
      if (fireView == null) {
         ((ViewStub) root.findViewById(R.id.stub_fire)).inflate();
         fireView = root.findViewById(R.id.image_fire);
      }
      fireView.setVisibility(View.VISIBLE);
   }

   @Override
   public final ImageView getCheckBox() {
      return binding.imageAvatar;
   }

   /**
    * Hides the selection mark if it has been inflated.
    */
   @Override
   public final void clearContent() {
      if (selectView != null) {
         selectView.setVisibility(View.GONE);
      }
   }

   public TextView textDate;

   /**
    * Returns the date text view, inflating its stub on the first call.
    */
   @Override
   public final TextView getTitleView() {
      if (textDate == null) {
         ((ViewStub) root.findViewById(R.id.stub_date)).inflate();
         textDate = root.findViewById(R.id.text_date);
      }
      return textDate;
   }

   @Override
   public final void showDetails() {
      if (fireView != null) {
         fireView.setVisibility(View.GONE);
      }
   }
}
