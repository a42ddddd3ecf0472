/*
 * Chat cell whose content view comes from a ChatCellBinder: bindMessage records the current
 * message and builds that view on first use, while bindItem passes the message and its
 * mediaAttribute to the binder. The background, width, refresh and text hooks have empty bodies,
 * so calls to them have no effect on this cell.
 */
package com.yy.imui.chat.widget.cell.interfaces;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.chat.widget.cell.MessageActionMenu;
import com.yy.imui.chat.widget.cell.MessageMenuClickHandler;
import com.yy.imui.message.bean.LMessage;

import chatcell.ChatCellBinder;

public class MsgCustomizedCell extends MsgBaseCell implements View.OnLongClickListener {

    public final Context context;
    public final ChatCellBinder cellProvider;
    public final ViewGroup parentGroup;
    public LMessage currentMessage;
    /**
     * Guards bindMessage so the binder's view is created and added only once per cell instance,
     * however often the cell is rebound.
     */
    public boolean viewCreated = false;

    public MsgCustomizedCell(Activity context, ViewGroup parentGroup, ChatCellBinder cellProvider) {
        super(context);

        this.context = context;
        this.parentGroup = parentGroup;
        this.cellProvider = cellProvider;
    }

    @Override
    public void setContentBackgroundColor(int color) {

    }

    @Override
    public void setContentBackgroundResource(int resId) {

    }

    @Override
    public void setMaxWidth(int maxWidth) {

    }

    @Override
    public final View createView(Context context, ViewGroup parentGroup) {
        // The parentGroup argument is ignored; the group given to the constructor is always the
        // one passed to the binder.
        return cellProvider.createView(context, this.parentGroup);
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void showText(String text) {

    }

    @Override
    public final void bindItem(int position, @NonNull LMessage message) {
        String attr = message.mediaAttribute;
        cellProvider.bindMessage(message, attr);
    }

    @Override
    public final void bindMessage(int position, LMessage message) {
        // Stored so that a later long press builds its menu handler around the most recently bound
        // message.
        currentMessage = message;
        if (!viewCreated) {
            removeAllViews();
            View view = createView(context, this);
            addView(view);
            viewCreated = true;
            view.setOnLongClickListener(this);
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        // Hides the soft keyboard and prepares a menu handler for currentMessage; returning false
        // leaves the long press unconsumed.
        AppUtils.hideSoftInput(v);

        MessageActionMenu menuBuilder = new MessageActionMenu(context);
        menuBuilder.clickListener = new MessageMenuClickHandler(context, currentMessage, menuBuilder);
        return false;
    }
}
