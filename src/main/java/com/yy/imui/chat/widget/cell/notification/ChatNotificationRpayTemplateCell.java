/*
 * Notification cell for a template-style payment message with a title, send time, amount line, a
 * list of key/value rows and an optional order-detail link. createView inflates the layout and
 * caches its views, and bindItem parses the message through NotificationRegistry and fills them.
 * createView must therefore run first, and the base class's bindMessage ensures this.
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

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.EngineeringFormat;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.notification.NotificationObject;
import com.yy.imui.message.notification.NotificationRegistry;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Rpay发送的模版类通知，带按钮
 */
public class ChatNotificationRpayTemplateCell extends NotificationBaseCellImpl{

    public final Context itemContext;
    public TextView titleView;
    public TextView timeView;
    public TextView topTipView;
    public TextView moneyView;
    public LinearLayout contentList;

    public View divider;
    public TextView detailView;

    /**
     * The most recently parsed notification; it is overwritten on each bind and is null when
     * parsing returned null.
     */
    public NotificationObject.RPayTemplateOneNotification notification;
    public ChatNotificationRpayTemplateCell(@NonNull Context context) {
        super(context);
        this.itemContext = context;
    }

    @NonNull
    @Override
    public final View createView(@NonNull Context context, @Nullable ViewGroup root) {
        int screenWidth = AppUtils.getScreenWidth(context);
        // Replaces the base class's 80% cap with the full screen width, because the base cell sets
        // its cap just before it calls createView.
        this.setMaxWidth(screenWidth);

        // With a root and attachToRoot false, the view gets layout params from the root without
        // being added; the base class adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.notification_store_rpy_template, root, false);
        titleView = view.findViewById(R.id.tv_title);
        timeView = view.findViewById(R.id.tv_time);
        topTipView = view.findViewById(R.id.tv_top_tip);
        moneyView = view.findViewById(R.id.tv_money);
        contentList = view.findViewById(R.id.lv_content);

        divider = view.findViewById(R.id.line);
        detailView = view.findViewById(R.id.tv_to_order_detail);
        return view;
    }

    @Override
    public final void bindItem(int position, @NonNull LMessage message) {
        // The registry result is cast to the template type, so the message's mediaConstructor must
        // map to that class.
        notification = (NotificationObject.RPayTemplateOneNotification) NotificationRegistry.getInstance().parseNotification(message.mediaConstructor, message.msgPreContent);
        if (notification == null) {
            return;
        }
        titleView.setText(notification.title);
        // sendTime is read as milliseconds since the epoch in the device time zone; for example, 0
        // formats as 1970-01-01 08:00:00 on a device set to UTC+8.
        timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(notification.sendTime)));

        topTipView.setText(notification.amountDesc);
        // The amount text is cashAmount formatted with thousands grouping, followed by the
        // currency string resource.
        moneyView.setText(EngineeringFormat.formatThousands(notification.cashAmount) + AppUtils.getStringRes(R.string.RMB));//货币  人民币

        // Rows from an earlier bind are cleared so a recycled cell shows only this message's rows.
        contentList.removeAllViews();
        if (contentList.getChildCount() <= 0) {
            // One row is inflated for each content entry, in list order, and shows that entry's
            // key and value.
            for (NotificationObject.ContentMap contentMap : notification.content) {
                View itemView = LayoutInflater.from(itemContext).inflate(R.layout.item_rpay_temp_notify, contentList, false);
                TextView tvKey = itemView.findViewById(R.id.tv_key);
                TextView tvValue = itemView.findViewById(R.id.tv_value);
                tvKey.setText(contentMap.key);
                tvValue.setText(contentMap.value);
                contentList.addView(itemView);
            }
        }

        // Without a positive tradeId the divider and detail link are hidden and the method returns.
        if (notification.tradeId <= 0) {
            divider.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
            return;
        }

        // A positive tradeId shows the divider and link again, since an earlier bind on a recycled
        // cell may have hidden them.
        divider.setVisibility(View.VISIBLE);
        detailView.setVisibility(View.VISIBLE);
        detailView.setOnClickListener(new EmptyClickListener());
    }


}
