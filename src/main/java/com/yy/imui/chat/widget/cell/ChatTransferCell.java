/*
 * Shows a money-transfer message with an amount, a state icon and a state line. bindItem
 * deserializes the Transfer media into the transfer field and picks the icon and line from its
 * category. Category 1 uses the blank icon with a sender-to-recipient line, category 2 the
 * complete icon with a received line, and categories 3 and 4 the return icon with a refund line.
 * The line also depends on message direction, the logged-in user and, for outgoing messages, the
 * transfer's note.
 */
package com.yy.imui.chat.widget.cell;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat2.DialogManager;
import app.contact.ContactDetail;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.EngineeringFormat;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.bean.SGMediaStore;
import contacts.sync.ContactManager;
import app.session.AppSession;

public class ChatTransferCell extends ChatMsgCellWrapper {

    public ImageView iconView;
    public TextView remarkView;
    public TextView priceView;

    /**
     * Media of the last bound message; it is null after a failed deserialization.
     */
    public SGMediaObject.Transfer transfer;

    public ChatTransferCell(Activity activity, boolean isGroupChat) {
        super(activity, isGroupChat);
    }

    @Override
    public final void bindItem(int position, LMessage item) {
        transfer = (SGMediaObject.Transfer) SGMediaStore.Instance().SGdeserialize(item.mediaConstructor, item.mediaAttribute, false);
        // Failed deserialization clears the views and returns early.
        if (transfer == null) {
            priceView.setText("");
            remarkView.setText("");
            iconView.setImageDrawable(null);
            return;
        }

        // The amount is shown with the currency string in front and grouped by thousands.
        priceView.setText(AppUtils.getStringRes(R.string.RMB) + EngineeringFormat.formatThousands(transfer.transferAmount));
        if (1 == transfer.category) {
            iconView.setImageResource(R.drawable.ic_chat_transfer_blank);
            // When there is no note, the line states the direction: an incoming message uses
            // TransferToYou, and an outgoing one uses TransferTo followed by the recipient's name.
            if (TextUtils.isEmpty(transfer.transDesc)) {
                String desc;
                if (!item.isOut) {
                    desc = AppUtils.getStringRes(R.string.TransferToYou);
                } else {
                    String name;
                    // The recipient is named by the friend's remark if one is set, otherwise by
                    // the friend's name; a recipient who is not a friend falls back to the title
                    // of the dialog with that id.
                    ContactDetail friend = ContactManager.Companion.instance.findFriend(transfer.destId);
                    if (friend != null) {
                        name = TextUtils.isEmpty(friend.remark) ? friend.name : friend.remark;
                    } else {
                        name = DialogManager.SingletonHolder.instance.getOrCreateDialog(transfer.destId).dialogTitle;
                    }
                    desc = AppUtils.getStringRes(R.string.TransferTo) + name;
                }
                remarkView.setText(desc);
            } else {
                remarkView.setText(transfer.transDesc);
            }
        } else if (2 == transfer.category) {
            iconView.setImageResource(R.drawable.ic_chat_transfer_complete);
            String desc = "";
            ContactDetail currentUser = AppSession.currentUser;
            // 收款成功
            if (transfer.senderId == (currentUser != null ? currentUser.uid : 0L)) {
                if (item.isOut) {
                    desc = AppUtils.getStringRes(R.string.TransferAlreadyBeReceived);
                } else {
                    desc = AppUtils.getStringRes(R.string.TransferAlreadyReceive);
                }
            } else {
                // 已经收款
                if (item.isOut) {
                    desc = AppUtils.getStringRes(R.string.TransferAlreadyReceive);
                } else {
                    desc = AppUtils.getStringRes(R.string.TransferAlreadyBeReceived);
                }
            }
            // The note is appended after a dash only on outgoing messages; a note of "rent" adds
            // "—rent".
            if (item.isOut && !TextUtils.isEmpty(transfer.transDesc)) {
                desc += "—" + transfer.transDesc;
            }
            remarkView.setText(desc);
        } else if (3 == transfer.category) {
            iconView.setImageResource(R.drawable.ic_chat_transfer_return);
            String desc = AppUtils.getStringRes(R.string.TransferRefund);
            if (item.isOut && !TextUtils.isEmpty(transfer.transDesc)) {
                desc += "—" + transfer.transDesc;
            }
            remarkView.setText(desc);
        } else if (4 == transfer.category) {
            iconView.setImageResource(R.drawable.ic_chat_transfer_return);
            String desc = AppUtils.getStringRes(R.string.TransferRefundExpired);
            if (item.isOut && !TextUtils.isEmpty(transfer.transDesc)) {
                desc += "—" + transfer.transDesc;
            }
            remarkView.setText(desc);
        }
    }

    @Override
    public final View createView(final Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_transfer, viewGroup, false);
        iconView = view.findViewById(R.id.iv_chat_transfer_icon);
        remarkView = view.findViewById(R.id.tv_chat_transfer_remark);
        priceView = view.findViewById(R.id.tv_chat_transfer_price);

        return view;
    }

    @Override
    public final void playAudio(Context context, int position, LMessage item) {
    }
}
