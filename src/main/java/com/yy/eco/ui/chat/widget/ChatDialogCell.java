/*
 * setDialog rebinds every part of the row from one LDialog and gives each optional view an
 * explicit visible or gone state, so a reused row carries nothing from its last dialog. A
 * non-empty draft wins over the rest of the preview: it sets the label and content text and hides
 * the sender name and send-state icon. loadAvatar picks between a placeholder, a direct URL and a
 * URL resolved through IMApi's file access.
 */
package com.yy.eco.ui.chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yy.comm.utils.AudioFileUtils;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.databinding.CellDialogItemBinding;
import com.yy.imui.message.bean.LDialog;

import app.chat2.ChatUtil;
import app.chat4.IMApi;
import app.contact.ContactDetail;
import app.image.ImageLoader;
import contacts.sync.ContactManager;

/**
 * One row of the conversation list (and of the dialog hits of the contact search): avatar,
 * title, the time and preview of the last message (or the draft), and the unread badge.
 * Muted dialogs show a dot instead of the unread count. A tap opens the chat.
 */
public class ChatDialogCell extends FrameLayout {

    public final CellDialogItemBinding binding;

    public ChatDialogCell(Context context) {
        super(context);
        // Inflated with attachToParent true, so the layout's views become children of this
        // FrameLayout.
        binding = CellDialogItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setDialog(LDialog dialog) {
        // A null dialog returns before any view changes, so the row keeps what it showed before.
        if (dialog == null) {
            return;
        }
        // Set on every bind, together with the click listener below.
        setBackgroundResource(R.drawable.list_selector);
        // A tap opens the chat (the search results set their own listener after this).
        setOnClickListener(v -> ChatActivity.Companion.start(getContext(), dialog.dialogId));
        // The group or user placeholder shows while loading and also when the dialog has no avatar
        // URL.
        loadAvatar(binding.imageDialogAvatar, dialog.smallAvatarUrl,
                dialog.groupFlag ? R.drawable.ic_chat_default_group : R.drawable.ic_chat_default_user);

        String title = dialog.dialogTitle;
        if (!dialog.groupFlag) {
            // A contact's remark replaces the title of a one-to-one dialog.
            ContactDetail detail = ContactManager.Companion.instance.findContact(dialog.dialogId);
            // An empty remark keeps dialogTitle.
            if (detail != null && !TextUtils.isEmpty(detail.remark)) {
                title = detail.remark;
            }
        }
        binding.tvDialogCellTitle.setText(title);
        // Each flag sets VISIBLE or GONE, so icons from an earlier dialog never linger.
        binding.ivDialogCellGroup.setVisibility(dialog.groupFlag ? View.VISIBLE : View.GONE);
        binding.ivDialogCellBurnAfterRead.setVisibility(dialog.burnAfterReadingFlag ? View.VISIBLE : View.GONE);
        binding.ivDialogCellMute.setVisibility(dialog.muteFlag ? View.VISIBLE : View.GONE);
        // The send time is divided by 1000 before formatDate, e.g. 1500000 becomes 1500; zero or
        // negative shows an empty time.
        binding.tvDialogCellTime.setText(dialog.topMessageSendTime > 0L
                ? com.yy.comm.utils.LocaleUtils.formatDate(dialog.topMessageSendTime / 1000) : "");

        // A draft takes precedence: the draft label, no sender name, no send-state icon, and the
        // draft itself as content.
        boolean hasDraft = !TextUtils.isEmpty(dialog.draftText);
        if (hasDraft) {
            binding.tvDialogCellReference.setVisibility(View.VISIBLE);
            binding.tvDialogCellReference.setText(R.string.dialog_draft);
        } else if (dialog.referenceFlag != 0) {
            binding.tvDialogCellReference.setVisibility(View.VISIBLE);
            binding.tvDialogCellReference.setText(R.string.dialog_someone_at_me);
        } else {
            binding.tvDialogCellReference.setVisibility(View.GONE);
        }
        // In groups the sender's name leads the preview of the last message.
        if (!hasDraft && dialog.groupFlag && !TextUtils.isEmpty(dialog.topMessageSrcName)) {
            binding.tvDialogCellAuthor.setVisibility(View.VISIBLE);
            binding.tvDialogCellAuthor.setText(dialog.topMessageSrcName + ": ");
        } else {
            binding.tvDialogCellAuthor.setVisibility(View.GONE);
        }
        binding.tvDialogCellContent.setText(hasDraft ? dialog.draftText : ChatUtil.getDialogPreview(dialog));

        // Send state of an outgoing last message: 0 sending, 1 sent, 2 failed.
        if (!hasDraft && dialog.topMessageIsOut && dialog.topMsgStatus == 0) {
            binding.ivDialogCellMsgstatus.setVisibility(View.VISIBLE);
            binding.ivDialogCellMsgstatus.setImageResource(R.drawable.icon_msgstatus_sending);
        } else if (!hasDraft && dialog.topMessageIsOut && dialog.topMsgStatus == 2) {
            binding.ivDialogCellMsgstatus.setVisibility(View.VISIBLE);
            binding.ivDialogCellMsgstatus.setImageResource(R.drawable.ic_file_fail);
        } else {
            // Sent (1) and other states, incoming messages and drafts all hide the icon.
            binding.ivDialogCellMsgstatus.setVisibility(View.GONE);
        }

        int unread = dialog.unreadCount;
        // A count of zero or less hides the whole badge, muted or not.
        if (unread <= 0) {
            binding.layoutDialogCellNotify.setVisibility(View.GONE);
        } else {
            binding.layoutDialogCellNotify.setVisibility(View.VISIBLE);
            if (dialog.muteFlag) {
                binding.ivDialogCellNotify.setVisibility(View.VISIBLE);
                binding.tvDialogCellNumber.setVisibility(View.GONE);
            } else {
                binding.ivDialogCellNotify.setVisibility(View.GONE);
                binding.tvDialogCellNumber.setVisibility(View.VISIBLE);
                // Caps the text: 99 shows "99", 100 shows "99+".
                binding.tvDialogCellNumber.setText(unread > 99 ? "99+" : String.valueOf(unread));
            }
        }
    }

    private static void loadAvatar(ImageView view, String url, int placeholder) {
        // isEmpty covers null and "", trim() also sends whitespace-only URLs to the placeholder.
        if (TextUtils.isEmpty(url) || url.trim().isEmpty()) {
            view.setImageResource(placeholder);
        } else if (AudioFileUtils.isDirectUrl(url)) {
            // URLs that isDirectUrl accepts are loaded after toDirectUrl rewrites them.
            ImageLoader.loadImage(AudioFileUtils.toDirectUrl(url), view, placeholder, true);
        } else {
            // Any other value is turned into a full URL by the file access's getUserInfoUrl.
            ImageLoader.loadImage(IMApi.IMApiHolder.instance.fileAccess.getUserInfoUrl(url), view, placeholder, true);
        }
    }
}
