/*
 * Shows a centered tip when a message fails to send, built in code rather than inflated from a
 * layout. onCreateView builds the TextView, and onBindView fills it with text chosen from the
 * message's destination id.
 */
package com.yy.imui.chat.widget.cell.notification;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;

import com.yy.comm.utils.AppUtils;

import layout.LayoutHelper;

/**
 * 消息发送失败的通知
 */
public class SendFailNotificationCell extends NotificationBaseCellImpl {

    public TextView tipView;

    public SendFailNotificationCell(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {

        FrameLayout frameLayout = new FrameLayout(context);
        tipView = new TextView(context);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipView.setBackgroundResource(R.drawable.bg_notification_normal);
        tipView.setTextColor(getResources().getColor(R.color.chat_notification_text_color));

        // Gives 5 dp of vertical padding and 10 dp of horizontal padding around the text.
        int ver = AppUtils.dpToPx(5.0F);
        int hor = AppUtils.dpToPx(10.0F);
        tipView.setPadding(hor, ver, hor, ver);
        // Caps the width at 80% of the screen, for example 864 px on a screen 1080 px wide.
        tipView.setMaxWidth((int) (AppUtils.getScreenWidth(context) * 0.8));

        frameLayout.addView(tipView, LayoutHelper.createFrame(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0, 5, 0, 5));
        return frameLayout;
    }

    @Override
    public void bindItem(int position, LMessage data) {

        // Starts empty so that a reused cell never keeps an earlier tip.
        String tip = "";
        // only private chats get a tip
        if (data.destId < 10000000000L) {
            // For example, destId 12345 gets this tip, while 10000000000 or any larger id shows
            // empty text.
            tip = AppUtils.getStringRes(R.string.SendFailTipsPrivate);
        }

        tipView.setText(tip);
    }

}
