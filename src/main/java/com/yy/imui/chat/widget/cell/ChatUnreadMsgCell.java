/*
 * Shows a fixed marker row from its own layout; binding ignores the message content and only lets
 * the row span the full screen width.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.chat.widget.cell.notification.NotificationBaseCellImpl;
import com.yy.imui.message.bean.LMessage;

public class ChatUnreadMsgCell extends NotificationBaseCellImpl  {

    public ChatUnreadMsgCell(Context context) {
        super(context);
    }
    @Override
    public final View createView(Context context, ViewGroup group) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_chat_unread_msg, null);
    }

    @Override
    public final void bindItem(int position, LMessage message) {
        // The width is read again on every bind, so a changed screen width takes effect the next
        // time the row is bound.
        setMaxWidth(AppUtils.getScreenWidth(getContext()));
    }
}
