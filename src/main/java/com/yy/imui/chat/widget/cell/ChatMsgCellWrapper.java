/*
 * Base class for chat message rows. It builds an outgoing or incoming bubble, hosts the subclass's
 * content view in it and routes taps and long presses. bindMessage has to run before the click
 * handlers or updateSendState are used, since they read the bubble and the message it stores. The
 * bubble is rebuilt only when the direction changes, and then the subclass's createView and
 * bindItem hooks are called. Subclasses override playAudio, fillPopupMenu and preparePopup to
 * react to taps and long presses on the content.
 */
package com.yy.imui.chat.widget.cell;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.endpoint.NettyEndpoint;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.GestureTouchListener;
import com.yy.imui.R;
import com.yy.imui.chat.widget.cell.interfaces.MsgBaseCell;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.ui.user.UserInfoActivity;
import com.yy.imui.ui.user.UserRequestActivity;
import app.chat4.IMApi;
import event.ChatEvent;
import app.chat.ResendMessageConsumer;
import app.chat.ResendMessageMapper;
import app.chat2.ChatUtil;
import app.chat2.DialogManager;
import contacts.sync.ContactManager;
import app.contact.ContactDetail;
import io.reactivex.schedulers.Schedulers;
import app.session.AppSession;

public abstract class ChatMsgCellWrapper extends MsgBaseCell implements View.OnClickListener, View.OnLongClickListener {
    public final Context context;
    /**
     * Set to 60% of the display width, so a 1080 px display gives 648. setMaxWidth also applies it
     * to the content container.
     */
    public int maxWidth;
    public SelectableMessageCell bubble;
    /**
     * The direction of the bubble that is currently built. bindMessage compares it with each
     * message to decide whether to rebuild.
     */
    public boolean lastIsOut;
    public boolean isGroup;
    public int position;
    public LMessage message;

    public ChatMsgCellWrapper(Activity context, boolean isGroup) {
        super(context);
        this.context = context;
        this.isGroup = isGroup;
        this.maxWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.6);
    }

    /**
     * This constructor leaves isGroup false.
     */
    public ChatMsgCellWrapper(Context context) {
        super(context);
        this.context = context;
        this.maxWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.6);
    }

    public void playAudio(Context context, int pos, LMessage msg) {

    }

    public void onDetach() {
    }

    /**
     * Download callbacks may call this off the main thread, so the view update is posted in that
     * case. The posted Runnable reads bubble and message when it runs, so a rebind before then
     * refreshes the newer message.
     */
    public final void updateSendState(int state) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            bubble.setIndex(state);
            bubble.refreshMoreMode(message);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    bubble.setIndex(state);
                    bubble.refreshMoreMode(message);
                }
            });
        }
    }

    @Override
    public final void onClick(View view) {
        // Taps that AppUtils.isFastClick reports are dropped.
        if (AppUtils.isFastClick()) {
            return;
        }
        // A tap on the view from getCheckBox opens the sender's profile.
        if (view == bubble.getCheckBox()) {
            openUserProfile(message);
            return;
        }
        if (view == bubble.getContentContainer()) {
            // playAudio is called only for outgoing messages or incoming ones with receiveState 1.
            // The base playAudio does nothing.
            if (message.isOut || message.receiveState == 1) {
                playAudio(context, position, message);
            }
            return;
        }
        if (view == bubble.getAvatarView()) {
            //重新发送
            if (message.isOut && message.sendState == 2) {
                // The mapper and consumer both run on the io scheduler.
                Observable.just(message)
                    .subscribeOn(Schedulers.io())
                    .map(new ResendMessageMapper())
                    .observeOn(Schedulers.io())
                    .subscribe(new ResendMessageConsumer(message));
            } else if (!message.isOut && message.receiveState == 2) {
                // receiveState 3 is set in memory, announced through a ChatEvent with code 2 and
                // then stored.
                message.receiveState = 3;
                LiveEventBus.get(ChatEvent.class).post(new ChatEvent(message, 2, message.dialogId));
                IMApi.IMApiHolder.instance.db.updateMessageStates(3, message.localId);
            }
            return;
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        // This long-press listener is installed only for incoming messages. In a group it posts
        // ChatEvent code 3 with the member looked up by srcId, but only when the dialog detail is
        // found. In a single chat it posts the event without a member.
        if (view == bubble.getCheckBox()) {
            //@用户
            LMessage msg = message;
            if (isGroup){
                LocalRPC.LGroupChatDialogDetail groupDialog = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(msg.dialogId);
                if (groupDialog != null){
                    GroupMember member = groupDialog.members.get(msg.srcId);
                    LiveEventBus.get(ChatEvent.class).post(new ChatEvent(member, 3, msg.dialogId));
                }
            } else {
                LiveEventBus.get(ChatEvent.class).post(new ChatEvent(3, msg.dialogId));
            }
            return true;
        }
        if (view == bubble.getContentContainer()) {
            Context context = this.context;
            AppUtils.hideSoftInput(view);
            MessageActionMenu menu = new MessageActionMenu(context);
            menu.clickListener = new MessageMenuClickHandler(context, message, menu);
            // preparePopup runs before fillPopupMenu, and fillPopupMenu's return value decides
            // whether the long press is consumed.
            preparePopup();
            return fillPopupMenu(context, position, message, menu);
        }
        return false;
    }

    public void preparePopup() {
    }

    @Override
    public final void refresh() {
        bubble.refresh();
    }

    public int getCellMaxWidth() {
        return maxWidth;
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        bubble.getContentContainer().setMaxWidth(maxWidth);
    }

    @Override
    public final void showText(String text) {
        bubble.showText(text);
    }

    @Override
    public void bindMessage(int position, LMessage message) {
        this.position = position;
        this.message = message;
        // The bubble is rebuilt on the first bind or when the direction differs from the last
        // build. Otherwise the existing bubble and content view are reused, and only the data is
        // bound again. removeAllViews drops the old bubble.
        if (bubble == null || message.isOut != lastIsOut) {
            lastIsOut = message.isOut;
            removeAllViews();
            SelectableMessageCell bubble;
            if (message.isOut) {
                bubble = new ChatOutCell(context, this, isGroup);
            } else {
                bubble = new ChatInCell(context, this, isGroup);
            }
            this.bubble = bubble;
            bubble.getContentContainer().setMaxWidth(maxWidth);
            addView(bubble.getRootLayout());
            View contentView = createView(context, bubble.getContentContainer());
            bubble.getContentContainer().addView(contentView);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            // The content is centred vertically only when it already has layout params.
            if (lp != null) {
                lp.gravity = Gravity.CENTER_VERTICAL;
                contentView.setLayoutParams(lp);
            }
        }

        bubble.message = message;
        // Burn-after-reading messages start in the reset state, and all others show their details.
        if (message.burnAfterReadingFlag) {
            bubble.resetState();
        } else {
            bubble.showDetails();
        }
        // Outgoing rows show sendState and incoming rows show receiveState.
        bubble.setIndex(message.isOut ? bubble.message.sendState : bubble.message.receiveState);
        bubble.refreshMoreMode(message);
        bubble.getContentContainer().setOnClickListener(this);
        bubble.getContentContainer().setOnLongClickListener(this);

        bubble.getContentContainer().setOnTouchListener(new GestureTouchListener(context){
            // The listener is installed for its gesture detection; a double tap on the bubble
            // itself has no action.
            @Override
            protected void onDoubleTap() {
            }
        });

        bubble.hideSelection();
        // The long-press listener is added only for incoming rows, but one added on an earlier
        // incoming bind is not removed here.
        View avatarView = this.bubble.getCheckBox();
        if (avatarView != null) {
            avatarView.setOnClickListener(this);
            //用户长按
            if (!message.isOut){
                avatarView.setOnLongClickListener(this);
            }
        }
        if (this.bubble.getAvatarView() != null) {
            this.bubble.getAvatarView().setOnClickListener(this);
        }
        // bindItem runs last, after the listeners are set and the subclass's createView views
        // exist.
        bindItem(position, message);
    }

    /**
     * The default menu always has Delete. Multiple is added only for messages that are not
     * burn-after-reading and have sendState or receiveState 1. The long press is always consumed.
     */
    public boolean fillPopupMenu(Context context, int position, LMessage msg, MessageActionMenu menu) {
        menu.addDeleteItem();
        if (!msg.burnAfterReadingFlag && (msg.sendState == 1 ||
            msg.receiveState == 1)) {
            menu.addItem(AppUtils.getStringRes(R.string.Multiple));
        }

        menu.show();
        return true;
    }

    // A message can be recalled within three minutes of sending
    public final boolean isRecallable() {
        // The time comes from NettyEndpoint and not the device clock. A message sent 179 s ago
        // gives 179000 < 180000, which is true, and one sent exactly 180 s ago gives false.
        return NettyEndpoint.getInstance().getCurrentTimeMillis() - message.msgSendTime < 180000;
    }

    /**
     * Users who are not contacts, other than the logged-in user, go to UserRequestActivity with
     * from_where 2 for groups (member name, avatar and alias when the member is found) or 1 for
     * single chats (display name and avatar, or an empty avatar for an unknown user). Contacts and
     * the user themselves go to UserInfoActivity, with the group alias when the member is found.
     */
    public void openUserProfile(LMessage msg) {
        boolean isFriend = ContactManager.Companion.instance.hasContact(msg.srcId);
        long dialogId = msg.dialogId;
        long uid = msg.srcId;
        Intent intent = new Intent();
        intent.putExtra("userId", uid);
        LocalRPC.LGroupChatDialogDetail groupDialog = null;
        GroupMember groupMember = null;
        // The dialog lookup and its assignment run only for group cells.
        if (isGroup && (groupDialog = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(dialogId)) != null){
            groupMember = groupDialog.members.get(uid);
        }
        Class target = UserInfoActivity.class;
        ContactDetail loginUser = AppSession.currentUser;
        if (!isFriend && uid != (loginUser != null ? loginUser.uid : 0L)) {
            //非好友拆分群/单聊跳转
            if (isGroup) {
                intent.putExtra("from_where", (byte) 2);

                if (groupMember != null) {
                    intent.putExtra("USER.KEY_NAME", groupMember.memberName);
                    intent.putExtra("USER.KEY_AVATAR", groupMember.memberSmallAvatarUrl);
                    intent.putExtra("extra", groupMember.memberAlias);
                }
            } else {
                intent.putExtra("from_where", (byte) 1);
                DialogManager dm = DialogManager.SingletonHolder.instance;
                intent.putExtra("USER.KEY_NAME", ChatUtil.getDisplayName(dialogId, uid, true));
                LocalRPC.LUser user = dm.getUser(uid);
                intent.putExtra("USER.KEY_AVATAR", user != null ? user.smallAvatarUrl : "");
            }
            target = UserRequestActivity.class;
        } else {
            //本人/好友跳转
            if (groupMember != null){
                intent.putExtra("UserParams.GroupAlias", groupMember.memberAlias);
            }
        }
        intent.setClass(context, target);
        context.startActivity(intent);
    }

    @Override
    public void setContentBackgroundColor(int color) {
        bubble.getContentContainer().setBackgroundColor(color);
    }

    @Override
    public void setContentBackgroundResource(int res) {
        bubble.getContentContainer().setBackgroundResource(res);
    }
}
