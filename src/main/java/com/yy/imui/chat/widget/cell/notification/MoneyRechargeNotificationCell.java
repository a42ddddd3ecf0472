/*
 * Notification cell for a deposit message. It parses the message through NotificationRegistry into
 * a SendDepositNotification, fills the title, time and amount, and builds key/value rows from a
 * JSON array held in the notification's content string. createView caches the views and must run
 * before bindItem, and rows are reused across binds through ItemHolder tags instead of being
 * rebuilt.
 */
package com.yy.imui.chat.widget.cell.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.EngineeringFormat;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.notification.NotificationObject;
import com.yy.imui.message.notification.NotificationRegistry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MoneyRechargeNotificationCell extends NotificationBaseCellImpl {

    public final Context itemContext;
    public TextView titleView;
    public TextView timeView;
    public TextView topTipView;
    public TextView moneyView;
    public LinearLayout contentList;
    public TextView detailView;
    public NotificationObject.SendDepositNotification notification;

    public MoneyRechargeNotificationCell(@NonNull Context context) {
        super(context);
        this.itemContext = context;
    }

    @NonNull
    @Override
    public final View createView(@NonNull Context context, @Nullable ViewGroup root) {
        int screenWidth = AppUtils.getScreenWidth(context);
        // Replaces the base class's 80% cap, which is set just before createView runs, with the
        // full screen width.
        this.setMaxWidth(screenWidth);

        View view = LayoutInflater.from(context).inflate(R.layout.cell_recharge_notification, root, false);
        titleView = view.findViewById(R.id.tv_title);
        timeView = view.findViewById(R.id.tv_time);
        topTipView = view.findViewById(R.id.tv_top_tip);
        moneyView = view.findViewById(R.id.tv_money);
        contentList = view.findViewById(R.id.lv_content);

        View divider = view.findViewById(R.id.line);
        detailView = view.findViewById(R.id.tv_to_detail);
        return view;
    }

    @Override
    public final void bindItem(int position, @NonNull LMessage message) {
        // The cast assumes the message's mediaConstructor maps to SendDepositNotification.
        notification = (NotificationObject.SendDepositNotification) NotificationRegistry.getInstance().parseNotification(message.mediaConstructor, message.msgPreContent);
        if (notification == null) {
            // When parsing fails, the detail link's listener is removed and the other views are
            // left as they were.
            detailView.setOnClickListener(null);
            return;
        }
        titleView.setText(notification.title);
        timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(notification.sendTime)));

        topTipView.setText(notification.amountDesc);
        moneyView.setText(EngineeringFormat.formatThousands(notification.cashAmount) + AppUtils.getStringRes(R.string.RMB));//货币  人民币

        // Every existing row is hidden first, so rows left over from a longer earlier list stay
        // out of view.
        for (int i = 0; i < contentList.getChildCount(); i++) {
            View child = contentList.getChildAt(i);
            if (child != null) {
                child.setVisibility(View.GONE);
            }
        }
        try {
            // content is expected to hold a JSON array whose elements map to ValueBean key/value
            // pairs.
            List<NotificationObject.ValueBean> valueBeans = JSON.parseArray(notification.content, NotificationObject.ValueBean.class);
            for (int i = 0; i < valueBeans.size(); i++) {
                ItemHolder holder;
                // Row i is reused when it exists. For example, with 3 rows from an earlier bind
                // and 2 beans now, rows 0 and 1 are refilled and shown, and row 2 stays hidden.
                View itemView = contentList.getChildAt(i);

                if (itemView == null) {
                    itemView = LayoutInflater.from(itemContext).inflate(R.layout.item_rpay_temp_notify, contentList, false);
                    holder = new ItemHolder();
                    holder.keyView = itemView.findViewById(R.id.tv_key);
                    holder.valueView = itemView.findViewById(R.id.tv_value);
                    // The holder is stored as the row's tag so that a later bind can refill the
                    // row without calling findViewById.
                    itemView.setTag(holder);
                    contentList.addView(itemView);
                } else {
                    itemView.setVisibility(View.VISIBLE);
                    holder = (ItemHolder) itemView.getTag();

                }
                holder.keyView.setText(valueBeans.get(i).key);
                holder.valueView.setText(valueBeans.get(i).value);
            }
        } catch (Exception e) {
            // Any parse or fill failure is only logged; rows not yet refilled stay hidden, and the
            // detail listener is still set below.
            e.printStackTrace();
        }


        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                long target = notification.tradeId;
            }
        });
    }

    /**
     * Caches one row's key and value views; it is stored as the row's tag and read back when the
     * row is reused.
     */
    public final class ItemHolder {
        public TextView keyView;
        public TextView valueView;
    }

}
