/*
 * Renders a message no other cell handles, as either a fixed decrypt-failure string or a notice
 * built by LinkSpans.spanWithListener from two string resources and an UnknownTypeSpanListener.
 * createView must run before bindItem and getSpanClickView, because both use the contentView it
 * sets.
 */
package com.yy.imui.chat.widget.cell;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;

import app.chat2.LinkSpans;

public class ChatUnknowCell extends ChatSpanClickCell {

    public ChatUnknowCell(Activity context, boolean enableSelect) {
        super(context, enableSelect);
    }

    public TextView contentView;

    @Override
    public final View createView(Context context, ViewGroup group) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_unknown, null);
        contentView = view.findViewById(R.id.tv_chat_unknown_content);

        return view;
    }

    @Override
    public final void bindItem(int position, LMessage message) {
        //未知类型消息的显示类型
        message.displayType = Integer.MAX_VALUE;
        if (message.decryptFailFlag) {//如果是解密失败的消息
            contentView.setText(AppUtils.getStringRes(R.string.DecryptMsgFail));
        } else {
            // 显示消息
            SpannableString spannable = LinkSpans.spanWithListener(
                    AppUtils.getStringRes(R.string.UnknownTypeMsg),
                    AppUtils.getStringRes(R.string.UnknownTypeMsgClickableText)
                    , new UnknownTypeSpanListener());
            contentView.setText(spannable);
        }
    }

    /**
     * Hands the span-carrying view to the base class; it stays null until createView has run.
     */
    @Override
    public TextView getSpanClickView() {
        return contentView;
    }

    @Override
    public final boolean fillPopupMenu(Context context, int position, LMessage item, MessageActionMenu menu) {
        // Delete is the only action offered, and the menu opens at once; returning true reports
        // the menu as handled.
        menu.addDeleteItem();
        menu.show();
        return true;
    }
}
