/*
 * Builds the cell for an outgoing message. It inflates cell_chat_base_out into a
 * ChatCellRootLayout, binds it, and gives the content container the outgoing bubble background.
 * Optional parts are ViewStubs, inflated once on demand and cached in public fields: the state
 * spinner and icon, avatar, selection mark, fire icon and date. setIndex shows sending progress or
 * failure. hideSelection inflates the avatar and shows either the message's role or the signed-in
 * user. It reads the message held by the superclass.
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
import com.yy.imui.databinding.CellChatBaseOutBinding;
import com.yy.imui.message.bean.LocalRPC;

import app.chat4.IMApi;
import app.contact.ContactDetail;
import app.image.ImageLoader;
import app.chat2.DialogManager;
import kotlin.text.StringsKt;
import app.session.AppSession;

public final class ChatOutCell extends SelectableMessageCell {

   public final ChatCellRootLayout root;
   public final CellChatBaseOutBinding binding;

   public ChatOutCell(Context context, ViewGroup parent, boolean selectEnable) {
      super(context, selectEnable);
      root = (ChatCellRootLayout) LayoutInflater.from(context).inflate(R.layout.cell_chat_base_out, parent, false);
      binding = CellChatBaseOutBinding.bind(root);
      getContentContainer().setBackgroundResource(R.drawable.bg_chat_out);
   }

   @Override
   public final ChatCellRootLayout getRootLayout() {
      return root;
   }

   @Override
   public final WidthLimitFrameLayout getContentContainer() {
      return binding.layoutChatBaseoutContainer;
   }

   @Override
   public final void setIndex(int index) {
      // State 2 shows the failure icon, and any state other than 1 or 2 shows the spinner. Unlike
      // the incoming cell, state 1 never shows an unread mark.
      if (index == 2) {
         inflateState();
         stateProgress.setVisibility(View.GONE);
         stateView.setImageResource(R.drawable.ic_file_fail);
         stateView.setVisibility(View.VISIBLE);
         return;
      }
      if (index != 1) {
         inflateState();
         stateProgress.setVisibility(View.VISIBLE);
         stateView.setVisibility(View.GONE);
         return;
      }
      // These views may still be null, because state 1 does not inflate the stub.
      if (stateProgress != null) {
         stateProgress.setVisibility(View.GONE);
      }
      if (stateView != null) {
         stateView.setVisibility(View.GONE);
      }
   }

   /**
    * Both fields stay null until inflateState sets them together.
    */
   public ProgressBar stateProgress;
   public ImageView stateView;

   /**
    * Inflates the state stub at most once, because a stub cannot be inflated a second time.
    */
   public final void inflateState() {
      if (stateProgress == null || stateView == null) {
         ((ViewStub) root.findViewById(R.id.stub_state)).inflate();
         stateProgress = root.findViewById(R.id.loading_state);
         stateView = root.findViewById(R.id.image_state);
      }
   }

   @Override
   public final ImageView getAvatarView() {
      return stateView;
   }

   public ImageView avatarView;

   @Override
   public final void hideSelection() {
      // The avatar stub is inflated and made visible only on the first call; later calls reuse the
      // cached view.
      if (avatarView == null) {
         ((ViewStub) root.findViewById(R.id.stub_avatar)).inflate();
         avatarView = root.findViewById(R.id.image_avatar);
         avatarView.setVisibility(View.VISIBLE);
      }
      // A message with a roleId shows the role's name and avatar. Otherwise the name is hidden and
      // the current user's avatar is shown.
      if (!TextUtils.isEmpty(message.roleId)) {
         String roleAvatar;
         int avatarDefault;
         DialogManager dialogManager = DialogManager.SingletonHolder.instance;
         LocalRPC.LRole role = dialogManager.getRole(message.roleId);
         if (role != null) {
            binding.textName.setText(role.roleName);
            roleAvatar = role.roleAvatar;
            avatarDefault = R.drawable.ic_chat_default_user;
            loadAvatar(avatarView, roleAvatar, avatarDefault);
         } else {
            // With no cached role and no role info, the default avatar is shown.
            if (TextUtils.isEmpty(message.roleInfo)) {
               avatarView.setImageResource(R.drawable.ic_chat_default_user);
               return;
            }
            // Parses the role JSON carried by the message and stores it in roleCache under its
            // roleId, then shows it.
            LocalRPC.LRole lRole = JSON.parseObject(message.roleInfo, LocalRPC.LRole.class);
            dialogManager.roleCache.put(lRole.roleId, lRole);
            binding.textName.setText(lRole.roleName);
            roleAvatar = lRole.roleAvatar;
            avatarDefault = R.drawable.ic_chat_default_user;
            loadAvatar(avatarView, roleAvatar, avatarDefault);
         }
         // This is reached only after a role name was set. The early return above leaves the
         // name's visibility unchanged.
         binding.textName.setVisibility(View.VISIBLE);
      } else {
         binding.textName.setVisibility(View.GONE);
         // Non-role messages use the signed-in user's avatar; when that url is empty the default
         // is shown.
         ContactDetail user = AppSession.currentUser;
         // A missing current user leaves the url empty, which leads to the default image.
         String smallAvatarUrl = "";
         if (user != null) {
            smallAvatarUrl = user.avatarUrl;
         }
         if (!TextUtils.isEmpty(smallAvatarUrl)) {
            ContactDetail currentUser = AppSession.currentUser;
            smallAvatarUrl = "";
            if (currentUser != null) {
               smallAvatarUrl = currentUser.avatarUrl;
            }
            int avatarDefault = R.drawable.ic_chat_default_user;
            loadAvatar(avatarView, smallAvatarUrl, avatarDefault);
         } else {
            avatarView.setImageResource(R.drawable.ic_chat_default_user);
         }
      }
   }

   // Blank urls show the default image, others are loaded from the resolved address
   private static void loadAvatar(ImageView ivIcon, String url, int defaultRes) {
      // A blank url shows the default only when defaultRes is positive. Direct urls are converted
      // before loading, and all others are resolved through fileAccess.getUserInfoUrl.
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
    * Inflates the selection stub on the first call and caches the view.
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
    * Inflates the fire stub on first use and shows it; showDetails hides it.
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
      return avatarView;
   }

   /**
    * Hides the selection mark only if it was inflated.
    */
   @Override
   public final void clearContent() {
      if (selectView != null) {
         selectView.setVisibility(View.GONE);
      }
   }

   public TextView dateView;

   /**
    * Returns the date text view, inflating its stub on the first call.
    */
   @Override
   public final TextView getTitleView() {
      if (dateView == null) {
         ((ViewStub) root.findViewById(R.id.stub_date)).inflate();
         dateView = root.findViewById(R.id.text_date);
      }
      return dateView;
   }

   @Override
   public final void showDetails() {
      if (fireView != null) {
         fireView.setVisibility(View.GONE);
      }
   }
}
