package com.yy.imui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;

import com.belratro.xcommunity.StartApp;
import com.yy.eco.ui.chat.widget.ChatDialogCell;
import com.yy.comm.utils.LocaleUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.ui.ForwardActivity;
import android.widget.ListView;
import com.yy.imui.chat.widget.cell.notification.SendFailNotificationCell;
import com.yy.imui.chat.widget.cell.ChatMsgCellWrapper;
import com.yy.imui.chat.widget.cell.ChatTextCell;
import com.yy.imui.message.bean.LMessage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import org.robolectric.shadows.ShadowToast;

import ui.spans.ConfirmDialog;
import org.telegram.net.RpcStructure;

import app.chat2.DialogManager;
import app.chat2.LinkSpans.PhoneClickSpan;
import server.ImUsers;

/**
 * The chat that ChatActivity.start opens (as the dialog list, search and new chats do) with a
 * message of another user: a text with an emoji goes to the server, a reply from the message menu answers that
 * message, what is left in the field stays as the dialog's draft; the menu copies, deletes and recalls.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private long uid;

    @Before
    public void signIn() throws Exception {
        uid = ChatSteps.signIn();
    }

    @AfterClass
    public static void stop() throws Exception {
        ChatSteps.stop();
    }

    private ActivityController<ChatActivity> openChat(long dialogId, long msgId) throws Exception {
        ChatSteps.arrived(msgId);
        ChatActivity.Companion.start(ChatSteps.host, dialogId);
        ActivityController<ChatActivity> chat = ChatSteps.opened(ChatSteps.host, ChatActivity.class);
        assertNotNull(StartApp.await(() -> cell(chat.get(), msgId), 10000));
        return chat;
    }

    /** The row of the chat list that shows the message. */
    private static ChatMsgCellWrapper cell(ChatActivity chat, long msgId) {
        return ChatSteps.find(chat.findViewById(R.id.chat_list), ChatMsgCellWrapper.class,
                cell -> cell.message != null && cell.message.msgId == msgId);
    }

    static void send(ChatActivity chat, String text) throws InterruptedException {
        // The send button takes one tap in 500 ms.
        Thread.sleep(600);
        chat.getBinding().layoutSendMsg.sendEdt.setText(text);
        chat.findViewById(R.id.send_btn).performClick();
    }

    /** The message the guest sent to the peer, as the server keeps it. */
    private RpcStructure.DialogMessage sent(String text) throws InterruptedException {
        return StartApp.await(() -> ChatSteps.im.log(ChatSteps.OTHER).stream()
                .filter(m -> m.getSrcId() == uid && m.getMsgPostContent().equals(text)).findFirst().orElse(null), 20000);
    }

    /** Opens the message menu of the row (a long press on its bubble). */
    static void menu(ChatActivity chat, long msgId) {
        cell(chat, msgId).bubble.getContentContainer().performLongClick();
    }

    @Test
    public void textEmojiReplyAndDraft() throws Exception {
        long msgId = ChatSteps.im.sendText(ChatSteps.OTHER, uid, "你好");
        ActivityController<ChatActivity> controller = openChat(ChatSteps.OTHER, msgId);
        ChatActivity chat = controller.get();

        send(chat, "在吗\uD83D\uDE00");
        RpcStructure.DialogMessage text = sent("在吗\uD83D\uDE00");
        assertNotNull("text not sent", text);
        assertEquals(1, text.getMsgCategory());

        menu(chat, msgId);
        ChatSteps.pick(app.getString(R.string.Reply));
        send(chat, "好的");
        RpcStructure.DialogMessage reply = sent("好的");
        assertNotNull("reply not sent", reply);
        assertEquals(2, reply.getMsgCategory());
        assertEquals(msgId, reply.getMsgIdReferenced());

        chat.getBinding().layoutSendMsg.sendEdt.setText("晚点聊");
        controller.pause().stop().destroy();
        assertEquals("晚点聊", DialogManager.SingletonHolder.instance.getDialog(ChatSteps.OTHER).draftText);
        // The conversation list shows the draft in the dialog's row.
        assertNotNull("draft not in the list", StartApp.await(() -> ChatSteps.find(ChatSteps.host.getWindow().getDecorView(),
                ChatDialogCell.class, row -> "晚点聊".contentEquals(row.binding.tvDialogCellContent.getText())), 5000));
    }

    @Test
    public void menuCopiesDeletesAndRecalls() throws Exception {
        long msgId = ChatSteps.im.sendText(ChatSteps.OTHER, uid, "复制我");
        ChatActivity chat = openChat(ChatSteps.OTHER, msgId).get();
        menu(chat, msgId);
        ChatSteps.pick(app.getString(R.string.Copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制我", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu(chat, msgId);
        ChatSteps.pick(app.getString(R.string.Delete));
        assertNotNull(StartApp.await(() -> ChatSteps.im.log(uid).stream().anyMatch(m -> m.getMsgId() == msgId) ? null : Boolean.TRUE, 10000));

        send(chat, "撤回我");
        long mine = sent("撤回我").getMsgId();
        assertNotNull(StartApp.await(() -> cell(chat, mine), 10000));
        menu(chat, mine);
        ChatSteps.pick(app.getString(R.string.Recall));
        // The first recall explains itself and waits for the OK.
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertNotNull("not recalled", StartApp.await(() -> ChatSteps.im.log(ChatSteps.OTHER).stream().anyMatch(m -> m.getSenderCategory() == 1
                && m.getMsgPreContent().contains("\"msgId\":" + mine)) ? Boolean.TRUE : null, 10000));

        // A message that grew too old while its menu was open is not recalled.
        send(chat, "太晚了");
        long late = sent("太晚了").getMsgId();
        assertNotNull(StartApp.await(() -> cell(chat, late), 10000));
        menu(chat, late);
        cell(chat, late).message.msgSendTime -= 4 * 60 * 1000;
        ChatSteps.pick(app.getString(R.string.Recall));
        assertEquals(app.getString(R.string.RecallExpired), ShadowToast.getTextOfLatestToast());
    }

    /** Message rows: a text the peer does not accept gets the send-fail tip row; the first row shows its time. */
    @Test
    public void refusedTextGetsTheTipRow() throws Exception {
        long msgId = ChatSteps.im.sendText(ChatSteps.OTHER, uid, "别发了");
        ChatActivity chat = openChat(ChatSteps.OTHER, msgId).get();
        ChatMsgCellWrapper first = cell(chat, msgId);
        assertEquals(LocaleUtils.formatDate(first.message.msgSendTime / 1000), first.bubble.getTitleView().getText().toString());

        ImUsers.block(ChatSteps.im, ChatSteps.OTHER, uid);
        send(chat, "还在吗");
        SendFailNotificationCell tip = StartApp.await(() -> ChatSteps.find(chat.findViewById(R.id.chat_list),
                SendFailNotificationCell.class, cell -> cell.tipView != null), 10000);
        assertNotNull("no tip row", tip);
        assertEquals(app.getString(R.string.SendFailTipsPrivate), tip.tipView.getText().toString());
    }

    /** Message rows: a digit run inside a link is no phone number; one outside it is. */
    @Test
    public void digitsInALinkAreNoPhoneNumber() throws Exception {
        long msgId = ChatSteps.im.sendText(ChatSteps.OTHER, uid, "www.example.com/p/13800138000 或打 13900139000");
        ChatTextCell row = (ChatTextCell) cell(openChat(ChatSteps.OTHER, msgId).get(), msgId);
        Spanned text = (Spanned) row.contentView.getText();
        PhoneClickSpan[] phones = text.getSpans(0, text.length(), PhoneClickSpan.class);
        assertEquals(1, phones.length);
        assertEquals("13900139000", phones[0].phoneNumber);
    }

    /** The menu's Forward opens the forward screen; a tap on a recent dialog sends the text there and opens it. */
    @Test
    public void forwardSendsToARecentDialog() throws Exception {
        ChatSteps.arrived(ChatSteps.im.sendText(ChatSteps.FIRST, uid, "在"));
        long msgId = ChatSteps.im.sendText(ChatSteps.OTHER, uid, "转给青柚");
        ChatActivity chat = openChat(ChatSteps.OTHER, msgId).get();
        menu(chat, msgId);
        ChatSteps.pick(app.getString(R.string.Forward));
        ForwardActivity forward = ChatSteps.opened(chat, ForwardActivity.class).get();
        ListView list = forward.getBinding().listView;
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((LDialog) list.getAdapter().getItem(i)).dialogId == ChatSteps.FIRST) {
                row = i;
            }
        }
        list.performItemClick(null, row, row);
        assertNotNull("not forwarded", StartApp.await(() -> ChatSteps.im.log(ChatSteps.FIRST).stream()
                .anyMatch(m -> m.getSrcId() == uid && m.getMsgPostContent().equals("转给青柚")) ? Boolean.TRUE : null, 10000));
        assertEquals(ChatSteps.FIRST, ChatSteps.opened(forward, ChatActivity.class).get().dialogId);
    }
}
