/*
 * Notification cell that shows one line of text for a system notice in a chat. A new-friend tip is
 * built from the other user's alias or name. Any other message is parsed through
 * NotificationRegistry: clickable notices get link text whose callback branches on the tapped
 * target, and the rest show plain text.
 */
package com.yy.imui.chat.widget.cell.notification;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.endpoint.ProtocolConstants;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.notification.NotificationObject;
import com.yy.imui.message.notification.NotificationRegistry;

import app.chat2.DialogManager;

import event.ChatEvent;

public class NormalNotificationCell extends NotificationBaseCellImpl {
    public TextView textView;
    public static final int defaultFlag = 0;

    public NormalNotificationCell(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public final View createView(@NonNull Context context, @Nullable ViewGroup root) {
        LayoutInflater from = LayoutInflater.from(getContext());
        View view = from.inflate(R.layout.cell_normal_notification, null);
        textView = view.findViewById(R.id.tv_normal_notification_text);
        //开启超链接点击，需要设置setMovementMethod
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @Override
    public final void bindItem(int position, @NonNull LMessage message) {
        int mediaConstructor = message.mediaConstructor;
        // New-friend tips are handled here without the registry, and the message's destId is taken
        // as the other user.
        if (mediaConstructor == LocalRPC.NewFriendTips.constructor) {
            LocalRPC.LUser beUser = DialogManager.SingletonHolder.instance.getUser(message.destId);
            String dstName;

            if (beUser != null) {
                // A non-empty alias wins over the user's name; if the user isn't found, the name
                // slot is filled with an empty string.
                dstName = TextUtils.isEmpty(beUser.alias) ? beUser.name : beUser.alias;
            } else {
                dstName = "";
            }

            String format = String.format(AppUtils.getStringRes(R.string.YouCanChatWithSomeoneTips), dstName);
            textView.setText(format);
            return;
        }
        String msgPreContent = message.msgPreContent;
        NotificationObject baseNotify = NotificationRegistry.getInstance().parseNotification(mediaConstructor, msgPreContent);
        // Only BaseClickableNotify subclasses get clickable text; every other result, including
        // null, falls through to the plain-text branch.
        if (baseNotify instanceof NotificationObject.BaseClickableNotify) {
            NotificationObject.BaseClickableNotify clickableNotify = (NotificationObject.BaseClickableNotify) baseNotify;
            CharSequence clickableText = clickableNotify.getClickableText(new NotificationObject.ClickableCallback() {
                @Override
                public final void clickItemText(long target, String targetName) {
                    long dialogId = message.dialogId;
                    String msgPostContent = message.msgPostContent;
                    // For the VALUE_C target, a ChatEvent carrying the message's msgPostContent,
                    // code 11 and dialog id is posted on the LiveEventBus.
                    if (target == ProtocolConstants.VALUE_C) {
                        LiveEventBus.get(ChatEvent.class).post(new ChatEvent(msgPostContent, 11, dialogId));
                    } else if (target < ProtocolConstants.VALUE_A) {
                        if (target == ProtocolConstants.VALUE_B) {
                            LocalRPC.LGroupChatDialogDetail detail = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(dialogId);
                        }
                    } else {
                        DialogManager.SingletonHolder.instance.getUser(target);
                        // Dialog ids above 10000000000 are read as group dialogs whose member map
                        // is looked up by the target; all other ids go through
                        // DialogManager.getSrcName.
                        if (dialogId > 10000000000L) {
                            LocalRPC.LGroupChatDialogDetail detail = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(dialogId);
                            if (detail != null) {
                                detail.members.get(target);
                            }
                        } else {
                            DialogManager.getSrcName(dialogId, target);
                        }
                    }
                }
            });
            textView.setText(clickableText);
        } else {
            // The registry returns null for an unknown constructor; such a message shows no text.
            String text = baseNotify != null ? baseNotify.getText() : "";
            textView.setText(text);
        }
    }
}
