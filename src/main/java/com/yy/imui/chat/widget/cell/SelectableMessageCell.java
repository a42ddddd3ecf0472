/*
 * Base for chat cells that can be picked in multi-select mode. refreshMoreMode turns the message's
 * moreModeState into an icon and a touch setup on the root layout, and onClick toggles a message
 * between NORMAL and SELECTED while keeping the shared count in ChatCellConfig.cellFlag, capped at
 * 20. The views are reached through getIconView, getRootLayout and getTitleView, which this class
 * calls but does not define.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.LMessage;

import chatcell.ChatFileCell;
import app.chat.MessageTypeResolver;

public abstract class SelectableMessageCell implements ChatFileCell, View.OnClickListener {

    /**
     * Read by onClick; refreshMoreMode works on its argument and does not set this field.
     */
    public LMessage message;
    public final Context context;
    public final boolean enableSelect;

    public SelectableMessageCell(Context context, boolean enableSelect) {
        this.context = context;
        this.enableSelect = enableSelect;
    }

    public final void refreshMoreMode(LMessage message) {

        LMessage.MoreMode moreMode = message.moreModeState;
        // Only BAN is re-evaluated. Burn-after-reading messages stay banned; other messages are
        // banned unless an outgoing one has sendState 1 or an incoming one has receiveState 1, and
        // also when the resolved display type is Integer.MAX_VALUE. E.g. an incoming message with
        // receiveState 2 stays BAN, while an outgoing one with sendState 1 and type 5 becomes
        // NORMAL.
        if (moreMode == LMessage.MoreMode.BAN) {
            int showType = MessageTypeResolver.resolveDisplayType(message);
            boolean banSelect;
            if (!message.burnAfterReadingFlag) {
                banSelect = ((!message.isOut || message.sendState != 1) && (message.isOut || message.receiveState != 1) || showType == Integer.MAX_VALUE);
            } else {
                banSelect = true;
            }

            if (banSelect) {
                moreMode = LMessage.MoreMode.BAN;
            } else {
                moreMode = LMessage.MoreMode.NORMAL;
            }
        }

        // The re-evaluated mode is written back so that onClick sees it.
        message.moreModeState = moreMode;

        switch (moreMode) {
            case NORMAL:
                getIconView().setImageResource(R.drawable.ic_chat_select);
                enableSelection();
                break;
            case SELECTED:
                getIconView().setImageResource(R.drawable.ic_chat_selected);
                enableSelection();
                break;
            // BAN keeps the icon and the touch interception but drops the click listener, so taps
            // on the row do nothing.
            case BAN:
                getIconView().setImageResource(R.drawable.ic_chat_select_ban);//设置不可选中状态的图标;
                getIconView().setVisibility(View.VISIBLE);
                getRootLayout().setInterceptTouchEvent(true);
                getRootLayout().setOnClickListener(null);
                break;
            // Any other mode turns selection off: the content is cleared, and the root stops
            // intercepting touches and being clickable.
            default:
                clearContent();
                disableSelection();
                break;
        }
    }

    public final void disableSelection() {
        getRootLayout().setInterceptTouchEvent(false);
        getRootLayout().setClickable(false);
    }

    @Override
    public final void showText(String text) {
        TextView titleView = getTitleView();
        // Cells without a title view ignore showText and refresh.
        if (titleView != null) {
            titleView.setText(text);
            titleView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public final void refresh() {
        View titleView = getTitleView();
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }


    public final void enableSelection() {
        getIconView().setVisibility(View.VISIBLE);
        getRootLayout().setInterceptTouchEvent(true);
        getRootLayout().setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v == getRootLayout()) {
            LMessage.MoreMode moreMode = message.moreModeState;
            if (moreMode == LMessage.MoreMode.NORMAL) {
                // The 21st selection is refused with a tip, and the tip assumes the context is a
                // ChatActivity.
                if (ChatCellConfig.cellFlag >= 20) {
                    ChatActivity chatActivity = (ChatActivity) context;
                    chatActivity.showConfirm(null, AppUtils.getStringRes(R.string.select_msg_restrict_tips, 20)
                            , AppUtils.getStringRes(R.string.ok), null);
                    return;
                }
                message.moreModeState = LMessage.MoreMode.SELECTED;
                getIconView().setImageResource(R.drawable.ic_chat_selected);
                // cellFlag is shared by every cell, so it counts selections across the whole list;
                // deselecting decrements it.
                ChatCellConfig.cellFlag++;
            } else {
                message.moreModeState = LMessage.MoreMode.NORMAL;
                getIconView().setImageResource(R.drawable.ic_chat_select);
                ChatCellConfig.cellFlag--;
            }
        }
    }
}
