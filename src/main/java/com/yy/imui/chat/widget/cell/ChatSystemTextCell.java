/*
 * Displays a system notification message as text in a chat. createView sets up the text view with
 * a link movement method. bindItem sets the width, the link color and the text parsed from the
 * notification, then attaches a long-press handler. Both that handler and fillPopupMenu open the
 * same four-item dialog built by showMessageMenu.
 */
package com.yy.imui.chat.widget.cell;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chat2.ClickableLinkMovement;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.notification.NotificationObject;
import com.yy.imui.message.notification.NotificationRegistry;
import com.yy.comm.base.dialog.AlertItemDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.belrovo.libeasyemoji.emojicon.EmojiconTextView;

/**
 * System text message cell; its menu is built by showMessageMenu, whatever the message state.
 */
public class ChatSystemTextCell extends ChatMsgCellWrapper {

    /**
     * The activity passed to the constructor; it supplies resources and hosts the dialog.
     */
    public final Context activityContext;

    public EmojiconTextView contentView;
    /**
     * Fixed at 65% of the screen width when the cell is built; on a 1080 px screen that is 702 px.
     */
    public final int maxContentWidth;

    @Override
    public final boolean fillPopupMenu(Context context, int position, LMessage item, MessageActionMenu menu) {
        // The menu passed in is left unused; a separate dialog is shown, and true marks the
        // request as handled.
        showMessageMenu();
        return true;
    }

    /**
     * Left empty, so a system message opens no profile.
     */
    @Override
    public final void openUserProfile(LMessage msg) {
    }

    public ChatSystemTextCell(Activity activity, boolean isGroupChat) {
        super(activity, isGroupChat);

        activityContext = activity;
        maxContentWidth = (int) (AppUtils.getScreenWidth(activityContext) * 0.65f);
    }

    @Override
    public final void bindItem(int position, LMessage item) {
        setMaxWidth(maxContentWidth);

        //文本消息链接颜色
        if (item.isOut) {
            // Outgoing and incoming messages use different link color resources.
            contentView.setLinkTextColor(activityContext.getResources().getColor(R.color.text_link));
        } else {
            contentView.setLinkTextColor(activityContext.getResources().getColor(R.color.text_link_in));
        }
        //绑定系统消息通知
        String preContent = item.msgPreContent;
        int mediaConstructor = item.mediaConstructor;
        NotificationRegistry.getInstance().parseNotification(mediaConstructor, preContent);
        // Only add-friend notifications show text; other types clear the text of a reused view.
        if (mediaConstructor == NotificationObject.AddFriendNotification.constructor) {
            NotificationObject.AddFriendNotification n =
                    (NotificationObject.AddFriendNotification)
                            NotificationRegistry.getInstance()
                                    .parseNotification(mediaConstructor, preContent);
            contentView.setText(n.getText());
        } else {
            contentView.setText("");
        }
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The view is tagged "onLongClick" before the menu opens.
                v.setTag("onLongClick");
                showMessageMenu();
                return true;
            }
        });
    }


    public final void showMessageMenu() {
        ArrayList<String> nameList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        // The items are always Forward, Copy, Delete and Multiple, in that order, and the choice
        // goes to an EmptyMenuListener.
        EmptyMenuListener listener = new EmptyMenuListener();

        nameList.add(AppUtils.getStringRes(R.string.Forward));

        nameList.add(AppUtils.getStringRes(R.string.Copy));

        nameList.add(AppUtils.getStringRes(R.string.Delete));

        nameList.add(AppUtils.getStringRes(R.string.Multiple));

        AlertItemDialog menu = new AlertItemDialog(activityContext, nameList);
        menu.listener = listener;
        menu.show();
    }

    @Override
    public final View createView(final Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_system_text, viewGroup, false);
        contentView = view.findViewById(R.id.tv_chat_text_content);
        // ClickableLinkMovement lets link spans in the content respond to taps.
        contentView.setMovementMethod(new ClickableLinkMovement());
        return view;
    }
}
