/*
 * Shows a one-line system notice in the chat. A new-friend tip is composed locally from the
 * contact's alias or name; every other notice is parsed by NotificationRegistry from the message's
 * constructor and msgPreContent. Parsed notices of the clickable kind get spans whose callback
 * receives a uid and keyword and branches on the uid; the others are shown as plain text.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.chat.widget.cell.notification.NotificationBaseCellImpl;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.notification.NotificationObject;
import com.yy.imui.message.notification.NotificationRegistry;

import app.chat2.DialogManager;
import app.endpoint.ProtocolConstants;
import event.ChatEvent;

public class NormalNotificationCell extends NotificationBaseCellImpl {
    public static final int NO_FLAG = 0;
    /**
     * Set by createView; bindItem assumes it is already there.
     */
    public TextView contentView;

    public NormalNotificationCell(Context context) {
        super(context);
    }

    @Override
    public final View createView(Context context, ViewGroup group) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_normal_notification, null);
        contentView = view.findViewById(R.id.tv_normal_notification_text);

        // LinkMovementMethod makes the TextView pass taps to ClickableSpans in its text; without
        // it the clickable notices would not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }

    @Override
    public final void bindItem(int position, LMessage message) {
        // The new-friend tip needs no parsing and returns early, before the registry is consulted.
        if (message.mediaConstructor == LocalRPC.NewFriendTips.constructor) {
            LocalRPC.LUser user = DialogManager.SingletonHolder.instance.getUser(message.destId);
            String content = "";
            if (user != null) {
                // A non-empty alias wins over the name; an unknown user leaves an empty name in
                // the formatted tip.
                content = TextUtils.isEmpty(user.alias) ? user.name : user.alias;
            }
            String text = AppUtils.getStringRes(R.string.YouCanChatWithSomeoneTips, content);
            contentView.setText(text);
            return;
        }

        int constructor = message.mediaConstructor;
        String msgPreContent = message.msgPreContent;
        NotificationObject notificationObject = NotificationRegistry.getInstance().parseNotification(constructor, msgPreContent);
        // Only notices of the BaseClickableNotify kind get a callback, and their text comes from
        // getClickableText.
        if (notificationObject instanceof NotificationObject.BaseClickableNotify) {
            NotificationObject.BaseClickableNotify clickableNotification = (NotificationObject.BaseClickableNotify) notificationObject;
            contentView.setText(clickableNotification.getClickableText(new NotificationObject.ClickableCallback() {
                @Override
                public void clickItemText(long uid, String keyWord) {
                    // VALUE_C posts a ChatEvent of type 11 with msgPostContent and dialogId; uids
                    // below VALUE_A only reach the VALUE_B check, and all others are looked up as
                    // users.
                    if (uid == ProtocolConstants.VALUE_C) {
                        LiveEventBus.get(ChatEvent.class).post(new ChatEvent(message.msgPostContent,
                                11, message.dialogId));
                    } else if (uid < ProtocolConstants.VALUE_A) {
                        if (uid == ProtocolConstants.VALUE_B) {
                            LocalRPC.LGroupChatDialogDetail dialogGroup = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(message.dialogId);
                        }
                    } else {
                        DialogManager dialogManager = DialogManager.SingletonHolder.instance;
                        LocalRPC.LUser userDetail = dialogManager.getUser(uid);

                        // Ids above 10000000000 look up the dialog detail and its member entry for
                        // uid; all other ids go through getSrcName.
                        long sessionUid = message.dialogId;
                        //群聊
                        if (sessionUid > 10000000000L) {
                            LocalRPC.LGroupChatDialogDetail groupDetail = (LocalRPC.LGroupChatDialogDetail) dialogManager.getDetail(sessionUid);
                            // The group detail may be absent from DialogManager, hence the null
                            // check before members is read.
                            if (groupDetail != null) {
                                GroupMember groupMember = groupDetail.members.get(uid);
                            }

                        } else {
                            DialogManager.getSrcName(sessionUid, uid);

                        }
                    }
                }
            }));
        } else {
            // parseNotification returns null for an unknown constructor; such a message shows no text.
            String text = notificationObject != null ? notificationObject.getText() : "";
            contentView.setText(text);
        }
    }
}
