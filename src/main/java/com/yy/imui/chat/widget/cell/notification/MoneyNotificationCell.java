/*
 * Notification cell that shows a fixed money layout at up to the full screen width; bindItem
 * leaves that layout unchanged for every message.
 */
package com.yy.imui.chat.widget.cell.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.databinding.CellMoneyNotificationBinding;
import com.yy.imui.message.bean.LMessage;

public class MoneyNotificationCell extends NotificationBaseCellImpl {

    public MoneyNotificationCell(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public final View createView(@NonNull Context context, @Nullable ViewGroup root) {
        LayoutInflater from = LayoutInflater.from(context);
        View view = from.inflate(R.layout.cell_money_notification, null);

        CellMoneyNotificationBinding binding = CellMoneyNotificationBinding.bind(view);

        int screenWidth = AppUtils.getScreenWidth(context);
        // This runs after the base class has set its 80% cap, so it widens the cap to the full
        // screen, for example from 864 to 1080 pixels on a 1080-pixel screen.
        this.setMaxWidth(screenWidth);

        return view;
    }

    @Override
    public final void bindItem(int position, @NonNull LMessage message) {

    }
}
