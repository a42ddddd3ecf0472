package com.yy.imui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.net.bean.User;
import com.yy.comm.base.CommonActivity;
import com.yy.comm.ui.WebViewActivity;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.contact.ContactScreensTest;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.model.push.LocalPushReceiver;
import com.yy.imui.ui.record.ChatMemberRecordSearchFragment;
import com.yy.imui.ui.record.ChatRecordSearchActivity;
import com.yy.imui.ui.selectcontact.SelectContactActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.telegram.net.RpcStructure;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import app.chat.search.ChatRecordSearchFragment;
import app.chat2.DialogManager;
import app.chat4.IMApi;
import app.session.AppSession;
import app.endpoint.TimeSync;
import app.message.SendParams;
import app.ui.layout.SessionPrefs;
import contacts.sync.ContactManager;
import server.ApiServer;
import server.ImServer;

/**
 * The IM tools around a chat against the IM stand-in, each signed in as a new guest from the app's start: the
 * local push that opens a chat, the chat search by word and by member, its link hits opening the web
 * view or joining a group from its invitation, and the forward screen's contact and group search.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatToolsTest {
    /** Seed user 2 (stubs/server/seed.json). */
    static final long OTHER = 2;
    static final String OTHER_NAME = "北巷";
    private ApiServer api;
    private ImServer im;
    private Application app;
    private long uid;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        api = StartApp.startServer();
        im = StartApp.startImServer(api);
        // The app registers its phone-book observer once; Robolectric drops observers after each test.
        ContactManager.Companion.instance.observer = null;
        ContactScreensTest.forgetLastGuest();
        SessionPrefs.getUserLiveData().setValue(new User());
        ActivityController<? extends Activity> splash = StartApp.launch(app);
        assertNotNull(StartApp.signIn(app, splash.get()));
        splash.pause().stop().destroy();
        uid = SessionPrefs.getUserId();
        assertNotNull("IM link not up", StartApp.await(() -> im.online(uid) ? Boolean.TRUE : null, 30000));
        // A pull of the last test's server may have finished after forgetLastGuest: the offset is read again
        // from the new guest's store.
        TimeSync.SingletonHolder.instance.serverTime = 0;
    }

    @After
    public void stop() throws Exception {
        im.stop();
        api.stop();
    }

    /** Taps as a user does, half a second after the last tap (the app drops faster taps, AppUtils.isFastClick). */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }

    /** The other user sends the guest a media message; waits until the guest's store has it. */
    private void receive(SGMediaObject media) throws InterruptedException {
        allowPull();
        String json = JSON.toJSONString(media);
        long msgId = im.send(OTHER, uid, RpcStructure.DialogMessage.newBuilder().setMediaFlag(true)
                .setMediaConstructor(media.getConstructor()).setMediaAttribute(json));
        arrived(msgId, json);
    }

    /**
     * The server's new-message notice may come within 4 s of the sign-in's pull of the same offset, which the app
     * does not repeat that soon (NettyEndpoint) but at its next minute's check: the test does not wait that minute.
     */
    static void allowPull() {
        SendParams.InstanceHolder.instance.lastNewMessageReq = null;
    }

    /**
     * Waits until the guest's store has the message and its read offset has passed it. The guests of the tests
     * share an id (each test has new servers), and with it the local database: the content tells this test's
     * message apart, and the offset written, no pull of this test is left to finish in the next.
     */
    void arrived(long msgId, String content) throws InterruptedException {
        List<RpcStructure.DialogMessage> log = im.log(uid);
        long seqno = log.get(log.size() - 1).getSeqno();
        assertNotNull(StartApp.await(() -> {
            LMessage message = IMApi.IMApiHolder.instance.db.getMessage(msgId);
            return message != null && (content.equals(message.mediaAttribute) || content.equals(message.msgPostContent))
                    && TimeSync.SingletonHolder.instance.serverTime >= seqno ? message : null;
        }, 20000));
    }

    /** The chat search of the dialog with the other user, on its link tab, searching the word. */
    private ChatRecordSearchActivity searchLinks(String word) throws InterruptedException {
        Intent intent = new Intent(app, ChatRecordSearchActivity.class).putExtra("dialogId", OTHER);
        ChatRecordSearchActivity search = Robolectric.buildActivity(ChatRecordSearchActivity.class, intent).setup().get();
        tap(search.findViewById(R.id.search_link1));
        ((EditText) search.findViewById(R.id.et_search_input)).setText(word);
        assertNotNull(StartApp.await(() -> rows(search).getChildCount() > 0 ? Boolean.TRUE : null, 20000));
        return search;
    }

    /** The result rows of the chat search's current tab. */
    static RecyclerView rows(ChatRecordSearchActivity search) {
        return search.getCurrentFragment().getView().findViewById(R.id.recycler);
    }

    /** The local push broadcast with a dialog id opens that chat; without one it opens the app's start. */
    @Test
    public void localPushOpensTheChat() throws Exception {
        String text = "你好 " + System.nanoTime();
        allowPull();
        arrived(im.sendText(OTHER, uid, text), text);
        assertNotNull(StartApp.await(() -> DialogManager.SingletonHolder.instance.dialogList.stream()
                .anyMatch(dialog -> dialog.dialogId == OTHER) ? Boolean.TRUE : null, 20000));
        shadowOf(app).clearNextStartedActivities();

        app.sendBroadcast(new Intent(LocalPushReceiver.DISPATCH_ACTION).putExtra("dialogId", OTHER));
        Intent chat = StartApp.await(() -> shadowOf(app).getNextStartedActivity(), 5000);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(OTHER, chat.getLongExtra("dialogId", 0));

        app.sendBroadcast(new Intent(LocalPushReceiver.DISPATCH_ACTION));
        Intent home = StartApp.await(() -> shadowOf(app).getNextStartedActivity(), 5000);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), home.getComponent());
    }

    /** A link of the chat (as in the chat search's link tab) opens in the in-app web view. */
    @Test
    public void linkOpensTheWebView() throws Exception {
        SGMediaObject.Link link = new SGMediaObject.Link();
        link.url = api.url() + "page.html";
        link.title = "读书笔记";
        receive(link);
        ChatRecordSearchActivity search = searchLinks("读书笔记");

        tap(rows(search).getChildAt(0));
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(link.url, shadowOf(web.webView).getLastLoadedUrl());
    }

    /** The link tab of a chat whose detail is not loaded lists the links that hold the word, and no others. */
    @Test
    public void linkSearchListsOnlyTheMatches() throws Exception {
        String word = "书单" + System.nanoTime();
        SGMediaObject.Link link = new SGMediaObject.Link();
        link.url = api.url() + "page.html";
        link.title = word;
        receive(link);
        SGMediaObject.Link other = new SGMediaObject.Link();
        other.url = api.url() + "other.html";
        other.title = "别的页面";
        receive(other);
        ChatRecordSearchActivity search = searchLinks(word);
        // The tab's first rows may come from the empty search of the tab switch; the word's rows follow.
        assertNotNull(StartApp.await(() -> rows(search).getAdapter().getItemCount() == 1 ? Boolean.TRUE : null, 20000));
    }

    /** An invitation of the chat joins its group and opens the group's chat; an expired one does nothing. */
    @Test
    public void invitationJoinsTheGroup() throws Exception {
        long group = im.createGroup(OTHER, "读书会");
        SGMediaObject.GroupInvitation invitation = new SGMediaObject.GroupInvitation();
        invitation.groupUin = group;
        invitation.groupTitle = "读书会";
        invitation.inviteFromUin = OTHER;
        invitation.inviteFromNickName = OTHER_NAME;
        invitation.createTime = System.currentTimeMillis() - 8L * 24 * 3600 * 1000;
        receive(invitation);
        ChatRecordSearchActivity search = searchLinks("读书会");

        tap(rows(search).getChildAt(0));
        assertNull(StartApp.await(() -> shadowOf(search).getNextStartedActivity(), 3000));
        assertFalse(im.group(group).members.containsKey(uid));

        invitation.createTime = System.currentTimeMillis();
        receive(invitation);
        search.finish();
        ChatRecordSearchActivity again = searchLinks("读书会");
        tap(rows(again).getChildAt(0));
        Intent chat = StartApp.await(() -> shadowOf(again).getNextStartedActivity(), 20000);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(group, chat.getLongExtra("dialogId", 0));
        assertTrue(im.group(group).members.containsKey(uid));
    }

    /**
     * The chat search of a group finds a word's messages and opens the chat at one; its member filter picks
     * a member, whose messages the member record search then shows.
     */
    @Test
    public void chatSearchFindsWordsAndMembersMessages() throws Exception {
        long group = im.createGroup(OTHER, "读书会", uid);
        allowPull();
        String text = "群里见 " + System.nanoTime();
        long msgId = im.sendText(OTHER, group, text);
        arrived(msgId, text);
        // The open chat has loaded the group's detail (its members), as ChatActivity does.
        DialogManager dialogs = DialogManager.SingletonHolder.instance;
        dialogs.loadDialogDetail(dialogs.getDialog(group));
        assertNotNull(StartApp.await(() -> dialogs.getDetail(group), 20000));

        Intent intent = new Intent(app, ChatRecordSearchActivity.class).putExtra("dialogId", group);
        ChatRecordSearchActivity search = Robolectric.buildActivity(ChatRecordSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search_input)).setText("群里见");
        assertNotNull(StartApp.await(() -> rows(search).getChildCount() > 0 ? Boolean.TRUE : null, 20000));
        tap(rows(search).getChildAt(0));
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens at the message's row in the local store.
        assertEquals(IMApi.IMApiHolder.instance.db.getMessage(msgId).getId().longValue(), chat.getLongExtra(ChatActivity.START_MSG_ID, 0));

        tap(search.findViewById(R.id.search_group_member));
        Intent pick = shadowOf(search).getNextStartedActivity();
        SelectContactActivity select = Robolectric.buildActivity(SelectContactActivity.class, pick).setup().get();
        ListView members = ((StickyListHeadersListView) select.findViewById(R.id.lv_contact_select_list)).getWrappedList();
        Integer other = StartApp.await(() -> {
            for (int i = 0; i < members.getCount(); i++) {
                if (members.getItemAtPosition(i) instanceof GroupMember && ((GroupMember) members.getItemAtPosition(i)).memberUid == OTHER) {
                    return i;
                }
            }
            return null;
        }, 20000);
        members.performItemClick(null, other, other);
        assertTrue(select.isFinishing());
        shadowOf(search).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        Intent filtered = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatMemberRecordSearchFragment.class.getName(), filtered.getStringExtra("fragmentClass"));
        Activity screen = Robolectric.buildActivity(CommonActivity.class, filtered).setup().get();
        assertNotNull(StartApp.await(() -> StartApp.screenText(screen).contains(text) ? Boolean.TRUE : null, 20000));
    }

    /** A word typed with spaces after it still finds the chat's messages that hold it. */
    @Test
    public void chatSearchIgnoresSpacesAfterTheWord() throws Exception {
        String word = "书单" + System.nanoTime();
        allowPull();
        arrived(im.sendText(OTHER, uid, word + " 在这里"), word + " 在这里");
        Intent intent = new Intent(app, ChatRecordSearchActivity.class).putExtra("dialogId", OTHER);
        ChatRecordSearchActivity search = Robolectric.buildActivity(ChatRecordSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search_input)).setText(word + "  ");
        assertNotNull(StartApp.await(() -> rows(search).getChildCount() > 0 ? Boolean.TRUE : null, 20000));
    }

    /** The chat search opens on one record search list, not two stacked ones. */
    @Test
    public void chatSearchOpensOneRecordList() throws Exception {
        Intent intent = new Intent(app, ChatRecordSearchActivity.class).putExtra("dialogId", OTHER);
        ChatRecordSearchActivity search = Robolectric.buildActivity(ChatRecordSearchActivity.class, intent).setup().get();
        assertEquals(1, search.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChatRecordSearchFragment).count());
    }

    /** The forward screen's search finds my contacts on this device and the groups of my dialogs. */
    @Test
    public void forwardSearchFindsContactsAndGroups() throws Exception {
        im.addFriends(uid, OTHER);
        ContactManager.Companion.instance.loadContacts();
        long group = im.createGroup(OTHER, "北巷读书会", uid);
        allowPull();
        String text = "欢迎 " + System.nanoTime();
        arrived(im.sendText(OTHER, group, text), text);
        DialogManager dialogs = DialogManager.SingletonHolder.instance;
        dialogs.loadDialogDetail(dialogs.getDialog(group));
        assertNotNull(StartApp.await(() -> dialogs.getDetail(group), 20000));

        Intent intent = new Intent(app, ForwardActivity.class).putExtra("mode", 1);
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, intent).setup().get();
        ((EditText) forward.findViewById(R.id.et_forward_search)).setText("北巷");
        assertNotNull(StartApp.screenText(forward), StartApp.await(() -> {
            String shown = StartApp.screenText(forward);
            return shown.contains(OTHER_NAME + "\n") && shown.contains("北巷读书会") ? Boolean.TRUE : null;
        }, 20000));
    }
}
