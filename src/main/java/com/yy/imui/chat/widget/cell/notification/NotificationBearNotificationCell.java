/*
 * Renders one notification message as a cell with an avatar, a nickname, a title line and detail
 * text, and opens a link when the cell is tapped. onCreateView inflates cell_bear_notify and
 * stores its four views in public fields, and onBindView fills them, so a cell must be created
 * before it is bound. onBindView parses the message into a notification whose content is itself a
 * JSON string holding the nickname, avatar URL and detail. The parsed object is kept in a field,
 * and onContentClicked later reads its URL from there.
 */
package com.yy.imui.chat.widget.cell.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yy.imui.R;
import com.yy.imui.chat.widget.cell.MessageActionMenu;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.notification.NotificationObject;
import com.yy.imui.message.notification.NotificationRegistry;

import entry.EntrySource;

import database.DatabaseManager;

import app.image.ImageLoader;

import com.yy.comm.utils.AppUtils;

/**
 * 小熊通知
 */
public class NotificationBearNotificationCell extends NotificationBaseCellImpl {

    /**
     * Assigned once in onCreateView; onBindView writes to these views on every bind.
     */
    public TextView typeView;
    public ImageView iconView;
    public TextView nickView;
    public TextView detailView;


    /**
     * Reassigned on every bind, and null when parsing yields nothing; onContentClicked reads it
     * instead of parsing the message again.
     */
    public NotificationObject.NotificationBearNotification notification;

    public NotificationBearNotificationCell(@NonNull Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {

        // Caps the cell at the full screen width before the content view exists.
        super.setMaxWidth(AppUtils.getScreenWidth(context));

        View view = LayoutInflater.from(context).inflate(R.layout.cell_bear_notify, parent, false);
        iconView = view.findViewById(R.id.icon);
        nickView = view.findViewById(R.id.tv_nick);
        detailView = view.findViewById(R.id.tv_detail);
        typeView = view.findViewById(R.id.tv_type);

        // The inherited style and event setup runs only after all four views have been looked up.
        setupContentStyle();
        setupContentEvents();
        return view;
    }

    @Override
    public void onBindView(int position, LMessage data) {

        String msgContent = data.msgPreContent;

        // Parses msgPreContent according to the message's mediaConstructor; the cast expects a
        // bear notification as the result.
        notification = (NotificationObject.NotificationBearNotification) NotificationRegistry.getInstance()
                .parse(data.mediaConstructor, msgContent);
        // If nothing parses, or the content is absent, the method resets the views and returns.
        if (notification == null) {
            ImageLoader.loadImage(null, iconView, R.drawable.ic_chat_default_user, false);
            nickView.setText("");
            typeView.setText("");
            detailView.setText("");
            return;
        }
        if (notification.content == null) {
            ImageLoader.loadImage(null, iconView, R.drawable.ic_chat_default_user, false);
            nickView.setText("");
            typeView.setText(notification.title == null ? "" : notification.title);
            detailView.setText("");
            return;
        }
        try {

            // content holds nested JSON; its keys nickName, smallAvatarUrl and content supply the
            // nickname, avatar and detail.
            JSONObject child = JSON.parseObject(notification.content);
            String nickname = child.getString("nickName");
            String icon = child.getString("smallAvatarUrl");
            String detail = child.getString("content");

            // A null or unloadable icon URL falls back to the default user drawable.
            ImageLoader.loadImage(icon, iconView, R.drawable.ic_chat_default_user, false);
            nickView.setText(nickname == null ? "" : nickname);
            String notificationTitle = notification.title;

            if (notificationTitle == null) {
                notificationTitle = "";
            }

            // a rejected review shows the full detail text
            if (notificationTitle.contains(typeView.getContext().getResources().getString(R.string.failed_the_review))) {
                // The test is a substring match against the localized failed_the_review string, so
                // any title that contains it qualifies; 1000 lines lifts any smaller limit.
                detailView.setMaxLines(1000);
            }
            typeView.setText(notificationTitle);
            detailView.setText(detail);

        } catch (Exception e) {
            // Any exception from parsing or reading the nested JSON lands here: the avatar goes
            // back to the default, the nickname and detail are cleared and the raw title is shown.
            e.printStackTrace();
            ImageLoader.loadImage(null, iconView, R.drawable.ic_chat_default_user, false);
            nickView.setText("");
            detailView.setText("");
            typeView.setText(this.notification.title == null ? "" : this.notification.title);
        }
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage data) {
        super.onContentClicked(context, position, data);

        // Uses the notification stored by the last bind, not the data argument, so a click after a
        // failed parse does nothing more than the base handling.
        if (this.notification == null) {
            return;
        }

        String url = notification.url;
        // The router gets the URL together with a source tag that marks the open as coming from a
        // notification.
        DatabaseManager.getInstance().getRouter().openUrl(context, url,
                EntrySource.tag(EntrySource.Kind.NOTIFICATION));
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage data, MessageActionMenu eventListener) {
        // Both callbacks fire back to back with no work in between, and returning true reports the
        // long press as consumed.
        eventListener.onLongClickStarted();
        eventListener.onLongClickHandled();
        return true;
    }
}
