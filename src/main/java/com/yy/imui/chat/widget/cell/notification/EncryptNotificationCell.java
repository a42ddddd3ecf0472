/*
 * Notification cell that shows a fixed layout: it ignores the message when binding and never shows
 * the date label.
 */
package com.yy.imui.chat.widget.cell.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;

public class EncryptNotificationCell extends NotificationBaseCellImpl {
    public EncryptNotificationCell(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public final View createView(@NonNull Context context, @Nullable ViewGroup root) {
        LayoutInflater from = LayoutInflater.from(context);
        // With a null root, the layout_ attributes on the layout's top element are not applied;
        // the view gets default params when the base class adds it.
        return from.inflate(R.layout.cell_encrypt_notification, null);
    }

    @Override
    public final void bindItem(int position, @NonNull LMessage message) {

    }

    @Override
    public final void showText(String text) {

    }
}
