/*
 * Robolectric tests of the message menu and group settings, run as the guest against ChatSteps'
 * servers. A peer's messages are posted on the server, the chat is opened once they arrive, and
 * rows are then found by message id. The tests check selection state on the local messages, the @
 * flag on each member's server-side copy, the group title on the server, and, after clearing, both
 * the open chat and the local database.
 */
package com.yy.imui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.belratro.xcommunity.StartApp;
import com.yy.comm.base.CommonActivity;
import com.yy.imui.R;
import com.yy.imui.chat.widget.cell.ChatCellConfig;
import com.yy.imui.chat.widget.cell.ChatMsgCellWrapper;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.ui.ChangeTextFragment;
import com.yy.imui.ui.ChatDetailActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.net.RpcStructure;

import app.chat2.DialogManager;
import app.chat4.IMApi;
import server.ImUsers;
import ui.spans.ConfirmDialog;

/**
 * Multiple, @mention, and the group title, my name and clear history: the message menu's Multiple turns the
 * chat's selection on; a long press on a member's avatar in a group chat mentions them in the next message; the
 * group's settings show my name in the group, rename it on the server and clear its history here.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private long uid;

    @Before
    public void signIn() throws Exception {
        // Signs in again before each test; uid is the guest's user id.
        uid = ChatSteps.signIn();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Stops the shared ChatSteps state once, after all tests.
        ChatSteps.stop();
    }

    /** The row of the chat list that shows the message. */
    private static ChatMsgCellWrapper cell(ChatActivity chat, long msgId) {
        // Searches only rows that are currently bound, without scrolling; it returns null until
        // the row is on screen.
        return ChatSteps.find(chat.findViewById(R.id.chat_list), ChatMsgCellWrapper.class,
                cell -> cell.message != null && cell.message.msgId == msgId);
    }

    /** A transfer of the other user: its row's menu offers Multiple. */
    private long transfer() {
        // A transfer of category 2 and amount 100 from the peer, sent as a media message with its
        // fields serialized to JSON.
        SGMediaObject.Transfer transfer = new SGMediaObject.Transfer();
        transfer.category = 2;
        transfer.transferAmount = 100;
        return ChatSteps.im.send(ChatSteps.OTHER, uid, RpcStructure.DialogMessage.newBuilder().setMediaFlag(true)
                .setMediaConstructor(SGMediaObject.Transfer.constructor).setMediaAttribute(JSON.toJSONString(transfer)));
    }

    @Test
    public void multipleTurnsSelectionOn() throws Exception {
        long first = transfer();
        long second = transfer();
        // Only the later transfer's arrival is awaited before the chat is opened.
        ChatSteps.arrived(second);
        ChatActivity.Companion.start(ChatSteps.host, ChatSteps.OTHER);
        ChatActivity chat = ChatSteps.opened(ChatSteps.host, ChatActivity.class).get();
        assertNotNull(StartApp.await(() -> cell(chat, second), 10000));

        // Opens the menu on the first transfer and picks Multiple by its localized title.
        cell(chat, first).bubble.getContentContainer().performLongClick();
        ChatSteps.pick(app.getString(R.string.Multiple));
        assertNotNull("no selection", StartApp.await(() -> cell(chat, first).message.moreModeState == LMessage.MoreMode.SELECTED
                ? Boolean.TRUE : null, 5000));
        // The rows now take taps as picks.
        cell(chat, second).bubble.getRootLayout().performClick();
        // In selection mode, a click on the second row's root layout selects it.
        assertEquals(LMessage.MoreMode.SELECTED, cell(chat, second).message.moreModeState);
        // The static cell flag reads 2 while selection is on.
        assertEquals(2, ChatCellConfig.cellFlag);
    }

    @Test
    public void avatarLongPressMentionsTheMember() throws Exception {
        // The peer creates the group with the guest and FIRST as members.
        long groupId = ChatSteps.im.createGroup(ChatSteps.OTHER, "读书会", uid, ChatSteps.FIRST);
        long msgId = ChatSteps.im.sendText(ChatSteps.OTHER, groupId, "大家好");
        ChatSteps.arrived(msgId);
        ChatActivity.Companion.start(ChatSteps.host, groupId);
        ChatActivity chat = ChatSteps.opened(ChatSteps.host, ChatActivity.class).get();
        // The avatar is long-pressed once the group's members are known here.
        assertNotNull(StartApp.await(() -> cell(chat, msgId) != null
                && DialogManager.SingletonHolder.instance.getDetail(groupId) != null ? Boolean.TRUE : null, 10000));
        // The long press goes to the view the bubble returns from getCheckBox.
        cell(chat, msgId).bubble.getCheckBox().performLongClick();
        // The supplier never yields, so this only waits 300 ms.
        StartApp.await(() -> null, 300);
        // The text goes after what the long press inserted, so the sent content ends with it.
        chat.getBinding().layoutSendMsg.sendEdt.append("一起读吧");
        ChatSteps.tap(chat.findViewById(R.id.send_btn));

        RpcStructure.DialogMessage got = StartApp.await(() -> ChatSteps.im.log(ChatSteps.OTHER).stream()
                .filter(m -> m.getSrcId() == uid && m.getMsgPostContent().endsWith("一起读吧")).findFirst().orElse(null), 20000);
        assertNotNull("not sent", got);
        assertTrue("not mentioned", got.getAtFlag());
        // Only the copy in the peer's log is flagged as a mention; FIRST's copy of the same
        // message is not.
        assertTrue(ChatSteps.im.log(ChatSteps.FIRST).stream().noneMatch(m -> m.getMsgId() == got.getMsgId() && m.getAtFlag()));
    }

    @Test
    public void settingsRenameAndClearHistory() throws Exception {
        long groupId = ChatSteps.im.createGroup(ChatSteps.OTHER, "读书会", uid, ChatSteps.FIRST);
        // Sets the guest's name in the group on the server before the chat opens.
        ImUsers.groupAlias(ChatSteps.im, groupId, uid, "书虫");
        long msgId = ChatSteps.im.sendText(ChatSteps.OTHER, groupId, "欢迎");
        ChatSteps.arrived(msgId);
        ChatActivity.Companion.start(ChatSteps.host, groupId);
        ChatActivity chat = ChatSteps.opened(ChatSteps.host, ChatActivity.class).get();
        assertNotNull(StartApp.await(() -> cell(chat, msgId), 10000));
        ChatSteps.tap(chat.getBinding().layoutHeader.imageHeaderMore);
        ChatDetailActivity detail = ChatSteps.opened(chat, ChatDetailActivity.class).get();
        // The settings rows are the children of the group operation layout's parent; their
        // positions are used below.
        ViewGroup rows = (ViewGroup) detail.getBinding().layoutGroupOperation.getParent();
        // My name in the group, given on another device, comes with the group's members.
        assertNotNull(StartApp.await(() -> StartApp.screenText(detail).contains("书虫") ? Boolean.TRUE : null, 10000));

        // Child 0 of the operation layout opens the title editor in a CommonActivity.
        ChatSteps.tap(detail.getBinding().layoutGroupOperation.getChildAt(0));
        CommonActivity editor = ChatSteps.opened(detail, CommonActivity.class).get();
        ChangeTextFragment fragment = (ChangeTextFragment) editor.getSupportFragmentManager().findFragmentByTag("ChangeTextFragment");
        fragment.getBinding().editTxt.setText("夜读会");
        // Waits 300 ms after setting the text before the save button is tapped.
        StartApp.await(() -> null, 300);
        ChatSteps.tap(editor.findViewById(R.id.tv_right_btn));
        // The rename counts only once the server's group title has changed.
        assertNotNull("not renamed", StartApp.await(() -> "夜读会".equals(ChatSteps.im.group(groupId).title) ? Boolean.TRUE : null, 10000));

        // Row 6 is clear history; it asks for confirmation in the latest ConfirmDialog.
        ChatSteps.tap(rows.getChildAt(6));
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertNotNull("not cleared", StartApp.await(() -> chat.messages.isEmpty() ? Boolean.TRUE : null, 10000));
        // Clearing empties the open chat's message list and also removes the message from the
        // local database.
        assertNull(IMApi.IMApiHolder.instance.db.getMessage(msgId));
    }
}
