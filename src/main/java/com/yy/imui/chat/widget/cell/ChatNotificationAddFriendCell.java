/*
 * Renders an add-friend notification message as a cell that shows the new contact's avatar and
 * nickname and opens a profile screen when tapped. createView inflates the layout and keeps the
 * avatar and nickname views. bindItem parses the message's notification payload into the
 * notification field and fills those views. onCellClick later reads that same field, so it acts on
 * whichever message was bound last. A long press offers a single delete action.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.imui.R;
import com.yy.imui.chat.widget.cell.notification.NotificationBaseCellImpl;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.notification.NotificationObject;
import com.yy.imui.message.notification.NotificationRegistry;
import com.yy.imui.ui.user.UserInfoActivity;
import com.yy.imui.ui.user.UserRequestActivity;

import contacts.sync.ContactManager;
import app.chat4.IMApi;
import kotlin.text.StringsKt;

/**
 * 好友添加后通知 cell 视图
 */
public class ChatNotificationAddFriendCell extends NotificationBaseCellImpl {

    /**
     * Parsed payload of the last bound message, written by bindItem and read by onCellClick.
     */
    public NotificationObject.AddFriendNotification notification;
    public ImageView iconView;
    public TextView nickView;

    public ChatNotificationAddFriendCell(Context context) {
        super(context);
    }

    @Override
    public final void bindItem(final int position, final LMessage item) {
        notification = (NotificationObject.AddFriendNotification) NotificationRegistry.getInstance()
                .parseNotification(item.mediaConstructor, item.msgPreContent);

        // 绑定头像
        String smallAvatarUrl = notification.smallAvatarUrl;
        int defaultAvatar = R.drawable.ic_chat_default_user;
        // A null or whitespace-only URL, such as "  ", shows the bundled default image and starts
        // no load.
        if ((smallAvatarUrl == null || StringsKt.isBlank(smallAvatarUrl)) && defaultAvatar > 0) {
            iconView.setImageResource(defaultAvatar);
        } else if (AudioFileUtils.isDirectUrl(smallAvatarUrl)) {
            // local files load directly, remote paths are resolved through the API
            ImageLoader.loadImage(AudioFileUtils.toDirectUrl(smallAvatarUrl), iconView, defaultAvatar, true);
        } else {
            // Any other value is passed through the shared API's file access to get a loadable
            // URL, with the default avatar handed to the loader alongside it.
            IMApi api = IMApi.IMApiHolder.instance;
            ImageLoader.loadImage(api.fileAccess.getUserInfoUrl(smallAvatarUrl), iconView, defaultAvatar, true);
        }
        // The first notification parameter is shown as the nickname.
        nickView.setText(notification.params.get(0));
    }

    @Override
    public final View createView(final Context context, ViewGroup viewGroup) {
        // This cell may be as wide as the whole screen, unlike the 65% cap used by the text cells.
        setMaxWidth(AppUtils.getScreenWidth(context));

        View view = LayoutInflater.from(context).inflate(R.layout.cell_add_friend_notify, viewGroup, false);
        iconView = view.findViewById(R.id.icon);
        nickView = view.findViewById(R.id.tv_nick);
        TextView detailView = view.findViewById(R.id.tv_detail);
        TextView typeView = view.findViewById(R.id.tv_type);

        // This cell is the listener for both clicks and long presses on the base class's content
        // area.
        contentLayout.setOnClickListener(ChatNotificationAddFriendCell.this);
        contentLayout.setOnLongClickListener(ChatNotificationAddFriendCell.this);

        return view;
    }

    @Override
    public final void onCellClick(Context context, int position, LMessage item) {
        // A user already in the contact list goes to the profile screen, and anyone else goes to
        // the friend-request screen.
        boolean friend = ContactManager.Companion.instance.hasContact(notification.userId);
        Intent i = new Intent();
        if (!friend) {
            i.setClass(context, UserRequestActivity.class);
            i.putExtra("userId", notification.userId);
            // The source marker is stored as a byte extra, so the receiving screen has to read it
            // back with a byte getter.
            byte fromWhereGroup = 1;
            i.putExtra("from_where", fromWhereGroup);
        } else {
            i.setClass(context, UserInfoActivity.class);
            i.putExtra("userId", notification.userId);
        }
        context.startActivity(i);
    }

    @Override
    public final boolean onCellLongClick(Context context, int position, final LMessage item, MessageActionMenu menu) {
        // Delete is the only entry added, and returning true consumes the long press.
        menu.addDeleteItem();
        menu.show();
        return true;
    }
}
