package com.yy.imui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.net.bean.CustomData;
import com.google.gson.JsonParser;
import com.yy.imui.R;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.ui.ChatDetailActivity;
import com.yy.imui.ui.ForwardActivity;
import com.yy.imui.ui.QrCodeShowActivity;
import com.yy.imui.ui.selectcontact.SelectContactActivity;
import com.yy.imui.ui.user.UserInfoActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.net.RpcStructure;

import app.chat2.DialogManager;
import app.contact.ContactDetail;
import app.endpoint.NettyEndpoint;
import app.endpoint.TimeSync;
import common.ShareHelper;
import contacts.sync.ContactManager;
import server.ApiServer;
import ui.spans.ConfirmDialog;

/**
 * Beside ChatTest and GroupTest: the forward screen's modes 2, 5, 6 and 8 send to a recent dialog
 * or to the chat its new-chat row picks (a friend, or a new group of two); the contact picker adds (not past the
 * group's 200) and removes group members from the chat's settings, makes admins, picks a member to mention and a
 * friend.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardAndPickTest {
    private long uid;

    @Before
    public void signIn() throws Exception {
        uid = ChatSteps.signIn();
    }

    /**
     * The app pulls the guest's log to its end before the next sign-in forgets the guest: a pull answered after that
     * would leave its offset to the next guest, whose first messages would then not be pulled.
     */
    @After
    public void settle() throws InterruptedException {
        List<RpcStructure.DialogMessage> log = ChatSteps.im.log(uid);
        long last = log.isEmpty() ? 0 : log.get(log.size() - 1).getSeqno();
        for (int round = 0; round < 5 && StartApp.await(() -> TimeSync.SingletonHolder.instance.serverTime >= last ? Boolean.TRUE : null, 3000) == null; round++) {
            NettyEndpoint.getInstance().networkProbe.run();
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        ChatSteps.stop();
    }

    /** The first message the server logged for the user that matches. */
    private static RpcStructure.DialogMessage logged(long owner, Predicate<RpcStructure.DialogMessage> match) throws InterruptedException {
        RpcStructure.DialogMessage got = StartApp.await(() -> ChatSteps.im.log(owner).stream().filter(match).findFirst().orElse(null), 20000);
        assertNotNull("not sent", got);
        return got;
    }

    /** Taps the recent dialog's row of the forward screen (a tap within 500 ms of the last is dropped). */
    private static void pickDialog(ForwardActivity forward, long dialogId) throws InterruptedException {
        Thread.sleep(600);
        ListView list = forward.getBinding().listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((LDialog) list.getAdapter().getItem(i)).dialogId == dialogId) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no dialog " + dialogId);
    }

    /** A recent dialog with the user: a message of theirs arrived. */
    private void recent(long other) throws InterruptedException {
        ChatSteps.arrived(ChatSteps.im.sendText(other, uid, "在"));
    }

    /** Taps the picker's row of the user (a contact or a group member) once the list shows it. */
    private static void pickRow(SelectContactActivity picker, long who) throws InterruptedException {
        ListView list = picker.getBinding().lvContactSelectList.getWrappedList();
        Integer row = StartApp.await(() -> {
            for (int i = 0; i < picker.getListAdapter().getCount(); i++) {
                Object item = picker.getListAdapter().getItem(i);
                if (item instanceof ContactDetail ? ((ContactDetail) item).uid == who : ((GroupMember) item).memberUid == who) {
                    return i;
                }
            }
            return null;
        }, 20000);
        assertNotNull("no row of " + who, row);
        list.performItemClick(null, row, row);
    }

    /** The picker's confirm item, tapped as a user does (a tap within 500 ms of the last is dropped). */
    private static void confirm(SelectContactActivity picker) throws InterruptedException {
        Thread.sleep(600);
        shadowOf(picker).clickMenuItem(R.id.toolbar_right_icon);
    }

    /** The group's chat and its settings, opened as a user does: from the chat's header. */
    private ChatDetailActivity settings(long groupId) throws Exception {
        ChatSteps.arrived(ChatSteps.im.sendText(ChatSteps.FIRST, groupId, "欢迎"));
        ChatActivity.Companion.start(ChatSteps.host, groupId);
        ChatActivity chat = ChatSteps.opened(ChatSteps.host, ChatActivity.class).get();
        ChatSteps.tap(chat.getBinding().layoutHeader.imageHeaderMore);
        ChatDetailActivity detail = ChatSteps.opened(chat, ChatDetailActivity.class).get();
        assertNotNull(StartApp.await(() -> DialogManager.SingletonHolder.instance.getDetail(groupId), 20000));
        return detail;
    }

    /** A new user of the API stand-in: someone else signs in as a guest (user/v1/login). */
    private static long guest() throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(ChatSteps.api.url() + "user/v1/login").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().write(("{\"login_type\":" + ApiServer.GUEST_LOGIN + "}").getBytes("UTF-8"));
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject()
                    .getAsJsonObject("data").get("user_id").getAsLong();
        }
    }

    /** Taps a cell of the member avatars (the add and remove cells follow the members). */
    private static SelectContactActivity memberCell(ChatDetailActivity detail, int fromEnd) throws Exception {
        RecyclerView avatars = detail.getBinding().recyclerViewAvatar;
        assertNotNull(StartApp.await(() -> avatars.getAdapter().getItemCount() > 2 ? Boolean.TRUE : null, 20000));
        int position = avatars.getAdapter().getItemCount() - fromEnd;
        avatars.scrollToPosition(position);
        RecyclerView.ViewHolder cell = StartApp.await(() -> avatars.findViewHolderForAdapterPosition(position), 5000);
        assertNotNull("no cell " + position, cell);
        ChatSteps.tap(cell.itemView);
        return ChatSteps.opened(detail, SelectContactActivity.class).get();
    }

    /** Mode 2: a friend's page sends their card; the new-chat row's picker (action 30) names the receiver. */
    @Test
    public void contactCardGoesToAPickedFriend() throws Exception {
        ChatSteps.im.addFriends(uid, ChatSteps.FIRST);
        ChatSteps.im.addFriends(uid, ChatSteps.OTHER);
        ContactManager.Companion.instance.loadContacts();
        UserInfoActivity.start(ChatSteps.host, ChatSteps.FIRST);
        UserInfoActivity info = ChatSteps.opened(ChatSteps.host, UserInfoActivity.class).get();
        assertNotNull(StartApp.await(() -> info.user, 20000));
        ChatSteps.tap(info.findViewById(R.id.tic_userinfo_sendcontactcard));
        ForwardActivity forward = ChatSteps.opened(info, ForwardActivity.class).get();
        ChatSteps.tap(forward.getBinding().layoutNewchat);
        Intent asked = shadowOf(forward).getNextStartedActivityForResult().intent;
        SelectContactActivity picker = Robolectric.buildActivity(SelectContactActivity.class, asked).setup().get();
        pickRow(picker, ChatSteps.OTHER);
        confirm(picker);
        assertTrue(picker.isFinishing());
        shadowOf(forward).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        RpcStructure.DialogMessage card = logged(ChatSteps.OTHER, m -> m.getSrcId() == uid && m.getMediaConstructor() == SGMediaObject.Contact.constructor);
        assertTrue(card.getMediaAttribute(), card.getMediaAttribute().contains(String.valueOf(ChatSteps.FIRST)));
        assertEquals(ChatSteps.OTHER, ChatSteps.opened(forward, ChatActivity.class).get().dialogId);
    }

    /** Mode 2: the group's QR card invites; the invitation goes to a recent dialog. */
    @Test
    public void groupInvitationGoesToARecentDialog() throws Exception {
        long groupId = ChatSteps.im.createGroup(uid, "读书会", ChatSteps.FIRST);
        recent(ChatSteps.OTHER);
        settings(groupId);
        Intent intent = new Intent(ChatSteps.host, QrCodeShowActivity.class).putExtra("QRCodeInfoParams.Page", (byte) 2).putExtra("dialogId", groupId);
        QrCodeShowActivity card = Robolectric.buildActivity(QrCodeShowActivity.class, intent).setup().get();
        ChatSteps.tap(card.binding.btnQrcodeInfoInvite);
        ForwardActivity forward = ChatSteps.opened(card, ForwardActivity.class).get();
        pickDialog(forward, ChatSteps.OTHER);
        RpcStructure.DialogMessage invitation = logged(ChatSteps.OTHER, m -> m.getSrcId() == uid && m.getMediaConstructor() == SGMediaObject.GroupInvitation.constructor);
        assertTrue(invitation.getMediaAttribute(), invitation.getMediaAttribute().contains(String.valueOf(groupId)));
    }

    /** Mode 5: the QR card's Share sends the card's picture to a recent dialog. */
    @Test
    public void qrCardPictureGoesToARecentDialog() throws Exception {
        recent(ChatSteps.OTHER);
        Intent intent = new Intent(ChatSteps.host, QrCodeShowActivity.class).putExtra("QRCodeInfoParams.Page", (byte) 1);
        QrCodeShowActivity card = Robolectric.buildActivity(QrCodeShowActivity.class, intent).setup().get();
        ChatSteps.tap(card.findViewById(com.yy.comm.R.id.image_right));
        ChatSteps.pick(card.getString(R.string.Share));
        ForwardActivity forward = ChatSteps.opened(card, ForwardActivity.class).get();
        pickDialog(forward, ChatSteps.OTHER);
        logged(ChatSteps.OTHER, m -> m.getSrcId() == uid && m.getMediaConstructor() == SGMediaObject.Image.constructor);
    }

    /** Mode 6 (nothing in this version opens it: the intent it reads): a file goes out under a new key. */
    @Test
    public void fileGoesToARecentDialogUnderANewKey() throws Exception {
        recent(ChatSteps.OTHER);
        File source = File.createTempFile("notes", ".txt");
        Files.write(source.toPath(), "读书笔记".getBytes("UTF-8"));
        SGMediaObject.File file = new SGMediaObject.File();
        file.fileKey = source.getAbsolutePath();
        file.title = "notes.txt";
        file.extension = "notes.TXT";
        file.size = source.length();
        Intent intent = new Intent(ChatSteps.host, ForwardActivity.class).putExtra("mode", 6).putExtra("data", file);
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, intent).setup().get();
        pickDialog(forward, ChatSteps.OTHER);
        RpcStructure.DialogMessage sent = logged(ChatSteps.OTHER, m -> m.getSrcId() == uid && m.getMediaConstructor() == SGMediaObject.File.constructor);
        assertTrue(sent.getMediaAttribute(), sent.getMediaAttribute().contains("\"A" + uid + "A" + ChatSteps.OTHER + "_"));
    }

    /** Mode 8: a work's card shared to IM (ShareHelper.shareToIm, as the work's share dialog calls it). */
    @Test
    public void workCardGoesToARecentDialog() throws Exception {
        recent(ChatSteps.OTHER);
        CustomData work = new CustomData();
        work.setFeed_id(103);
        work.setTitle("星轨列车");
        ShareHelper.shareToIm(ChatSteps.host, work);
        ForwardActivity forward = ChatSteps.opened(ChatSteps.host, ForwardActivity.class).get();
        pickDialog(forward, ChatSteps.OTHER);
        RpcStructure.DialogMessage sent = logged(ChatSteps.OTHER, m -> m.getSrcId() == uid && m.getMediaConstructor() == work.getMediaConstructor());
        assertTrue(sent.getMediaAttribute(), sent.getMediaAttribute().contains("星轨列车"));
    }

    /** Action 2: the settings' add cell adds a friend to the group. */
    @Test
    public void settingsAddAMember() throws Exception {
        long groupId = ChatSteps.im.createGroup(uid, "读书会", ChatSteps.FIRST);
        ChatSteps.im.addFriends(uid, ChatSteps.OTHER);
        ContactManager.Companion.instance.loadContacts();
        SelectContactActivity picker = memberCell(settings(groupId), 2);
        pickRow(picker, ChatSteps.OTHER);
        confirm(picker);
        assertNotNull("not added", StartApp.await(() -> ChatSteps.im.group(groupId).members.containsKey(ChatSteps.OTHER) ? Boolean.TRUE : null, 20000));
    }

    /** Action 10: the settings' remove cell removes a member, after a confirm. */
    @Test
    public void settingsRemoveAMember() throws Exception {
        long groupId = ChatSteps.im.createGroup(uid, "读书会", ChatSteps.FIRST, ChatSteps.OTHER);
        SelectContactActivity picker = memberCell(settings(groupId), 1);
        pickRow(picker, ChatSteps.OTHER);
        confirm(picker);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertNotNull("not removed", StartApp.await(() -> ChatSteps.im.group(groupId).members.containsKey(ChatSteps.OTHER) ? null : Boolean.TRUE, 20000));
    }

    /** Action 3 (nothing in this version opens it: the intent it reads): a member becomes an admin. */
    @Test
    public void adminPickerMakesAnAdmin() throws Exception {
        long groupId = ChatSteps.im.createGroup(uid, "读书会", ChatSteps.FIRST, ChatSteps.OTHER);
        settings(groupId);
        Intent intent = new Intent(ChatSteps.host, SelectContactActivity.class).putExtra("CONTACT_SELECT.KEY_ACTION", (byte) 3).putExtra("dialogId", groupId);
        SelectContactActivity picker = Robolectric.buildActivity(SelectContactActivity.class, intent).setup().get();
        pickRow(picker, ChatSteps.FIRST);
        confirm(picker);
        assertNotNull("no admin", StartApp.await(() -> ChatSteps.im.group(groupId).admins.contains(ChatSteps.FIRST) ? Boolean.TRUE : null, 20000));
    }

    /** Action 11: an "@" typed in a group chat picks the member that the next message mentions. */
    @Test
    public void atPicksTheMemberToMention() throws Exception {
        long groupId = ChatSteps.im.createGroup(ChatSteps.OTHER, "读书会", uid, ChatSteps.FIRST);
        ChatSteps.arrived(ChatSteps.im.sendText(ChatSteps.OTHER, groupId, "大家好"));
        ChatActivity.Companion.start(ChatSteps.host, groupId);
        ChatActivity chat = ChatSteps.opened(ChatSteps.host, ChatActivity.class).get();
        assertNotNull(StartApp.await(() -> DialogManager.SingletonHolder.instance.getDetail(groupId), 20000));
        chat.getBinding().layoutSendMsg.sendEdt.append("@");
        Intent asked = shadowOf(chat).getNextStartedActivityForResult().intent;
        SelectContactActivity picker = Robolectric.buildActivity(SelectContactActivity.class, asked).setup().get();
        pickRow(picker, ChatSteps.FIRST);
        assertTrue(picker.isFinishing());
        shadowOf(chat).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        chat.getBinding().layoutSendMsg.sendEdt.append("一起读吧");
        ChatSteps.tap(chat.findViewById(R.id.send_btn));
        RpcStructure.DialogMessage got = logged(ChatSteps.FIRST, m -> m.getSrcId() == uid && m.getMsgPostContent().endsWith("一起读吧"));
        assertTrue("not mentioned", got.getAtFlag());
    }

    /** Action 20 (nothing in this version opens it: the intent it reads): a tap hands the friend back. */
    @Test
    public void friendPickerReturnsTheFriend() throws Exception {
        ChatSteps.im.addFriends(uid, ChatSteps.OTHER);
        ContactManager.Companion.instance.loadContacts();
        Intent intent = new Intent(ChatSteps.host, SelectContactActivity.class).putExtra("CONTACT_SELECT.KEY_ACTION", (byte) 20);
        SelectContactActivity picker = Robolectric.buildActivity(SelectContactActivity.class, intent).setup().get();
        pickRow(picker, ChatSteps.OTHER);
        assertTrue(picker.isFinishing());
        assertEquals(ChatSteps.OTHER, ((ContactDetail) shadowOf(picker).getResultIntent().getParcelableExtra("result")).uid);
    }

    /** Action 2, the mistake: a group of 199 takes one more member; a second pick is refused with the tip. */
    @Test
    public void addPickerRefusesMorePicksThanTheGroupHolds() throws Exception {
        long[] crowd = new long[198];
        crowd[0] = ChatSteps.FIRST;
        for (int i = 1; i < crowd.length; i++) {
            crowd[i] = guest();
        }
        long groupId = ChatSteps.im.createGroup(uid, "读书会", crowd);
        long late = guest();
        ChatSteps.im.addFriends(uid, ChatSteps.OTHER);
        ChatSteps.im.addFriends(uid, late);
        ContactManager.Companion.instance.loadContacts();
        SelectContactActivity picker = memberCell(settings(groupId), 2);
        pickRow(picker, ChatSteps.OTHER);
        pickRow(picker, late);
        assertEquals(1, picker.getSelectedUids().size());
        assertEquals(picker.getString(R.string.GroupMemberReachCapacity), ((ConfirmDialog) ShadowDialog.getLatestDialog()).message);
    }

    /** Action 30 with two friends: the forward screen's new chat makes a group of them; mode 8 sends the card there. */
    @Test
    public void newChatOfTwoFriendsMakesAGroupForTheCard() throws Exception {
        ChatSteps.im.addFriends(uid, ChatSteps.FIRST);
        ChatSteps.im.addFriends(uid, ChatSteps.OTHER);
        ContactManager.Companion.instance.loadContacts();
        CustomData work = new CustomData();
        work.setTitle("星轨列车");
        ShareHelper.shareToIm(ChatSteps.host, work);
        ForwardActivity forward = ChatSteps.opened(ChatSteps.host, ForwardActivity.class).get();
        ChatSteps.tap(forward.getBinding().layoutNewchat);
        Intent asked = shadowOf(forward).getNextStartedActivityForResult().intent;
        SelectContactActivity picker = Robolectric.buildActivity(SelectContactActivity.class, asked).setup().get();
        pickRow(picker, ChatSteps.FIRST);
        pickRow(picker, ChatSteps.OTHER);
        confirm(picker);
        assertNotNull("no group", StartApp.await(() -> picker.isFinishing() ? Boolean.TRUE : null, 20000));
        shadowOf(forward).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        long groupId = ChatSteps.opened(forward, ChatActivity.class).get().dialogId;
        assertEquals(Set.of(uid, ChatSteps.FIRST, ChatSteps.OTHER), ChatSteps.im.group(groupId).members.keySet());
        logged(ChatSteps.FIRST, m -> m.getDestId() == groupId && m.getMediaConstructor() == work.getMediaConstructor());
    }

    /** Action 2 before the group's detail is cached: the member is added, the picker closes and the detail has them. */
    @Test
    public void addPickerWithNoCachedDetailAddsAMember() throws Exception {
        long groupId = ChatSteps.im.createGroup(uid, "读书会", ChatSteps.FIRST);
        ChatSteps.im.addFriends(uid, ChatSteps.OTHER);
        ContactManager.Companion.instance.loadContacts();
        DialogManager.SingletonHolder.instance.detailCache.remove(groupId);
        Intent intent = new Intent(ChatSteps.host, SelectContactActivity.class).putExtra("CONTACT_SELECT.KEY_ACTION", (byte) 2).putExtra("dialogId", groupId);
        SelectContactActivity picker = Robolectric.buildActivity(SelectContactActivity.class, intent).setup().get();
        pickRow(picker, ChatSteps.OTHER);
        confirm(picker);
        assertNotNull("picker still open", StartApp.await(() -> picker.isFinishing() ? Boolean.TRUE : null, 20000));
        assertNotNull("detail without the member", StartApp.await(() -> {
            LocalRPC.LGroupChatDialogDetail detail = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(groupId);
            return detail == null ? null : detail.members.get(ChatSteps.OTHER);
        }, 20000));
    }
}
