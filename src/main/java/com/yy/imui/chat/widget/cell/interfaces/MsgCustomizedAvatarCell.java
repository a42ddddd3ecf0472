/*
 * Adapts a ChatCellBinder to the ChatMsgCellWrapper cell: view creation and binding are delegated
 * to the binder, and the cell adds no popup menu entries of its own.
 */
package com.yy.imui.chat.widget.cell.interfaces;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.imui.chat.widget.cell.ChatMsgCellWrapper;
import com.yy.imui.chat.widget.cell.MessageActionMenu;
import com.yy.imui.message.bean.LMessage;

import chatcell.ChatCellBinder;

public class MsgCustomizedAvatarCell extends ChatMsgCellWrapper {

    public final ChatCellBinder avatarProvider;

    public MsgCustomizedAvatarCell(Activity context, boolean isGroup, ChatCellBinder avatarProvider) {
        super(context, isGroup);

        this.avatarProvider = avatarProvider;
    }

    @NonNull
    @Override
    public final View createView(@NonNull Context context, @Nullable ViewGroup root) {
        return avatarProvider.createView(context, root);
    }

    @Override
    public final void bindItem(int position, @NonNull LMessage message) {
        // A view type of -1 leaves the width alone; any other value is passed on as the maximum
        // width, so a view type of 600 caps the cell at 600.
        if (avatarProvider.getViewType() != -1) {
            this.setMaxWidth(avatarProvider.getViewType());
        }
        // The binder receives the message together with its mediaAttribute string.
        avatarProvider.bindMessage(message, message.mediaAttribute);
    }

    @Override
    public final boolean fillPopupMenu(@NonNull Context context, int position, @NonNull LMessage message, @NonNull MessageActionMenu menuBuilder) {
        return false;
    }
}
