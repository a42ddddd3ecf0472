package com.belratro.xcommunity.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.net.bean.User;
import com.google.protobuf.LazyStringArrayList;
import com.yy.imui.message.bean.LMessage;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.telegram.net.MonitorRpc;
import org.telegram.net.PrivateChatRpc;

import app.address.Address;
import app.address.AddressManager;
import app.address.GatewayIpStore;
import app.chat2.DialogBriefCallback;
import app.chat2.DialogManager;
import app.chat4.ForegroundCallback;
import app.chat4.IMApi;
import app.contact.CodedException;
import app.contact.ContactCache;
import app.contact.ContactDetail;
import app.endpoint.NettyEndpoint;
import app.endpoint.TimeSync;
import app.message.SendParams;
import app.securechannel.ConnectManager;
import app.session.AppSession;
import app.transport.Connector;
import app.ui.layout.SessionPrefs;
import contacts.AddFriendTask;
import contacts.sync.ContactManager;
import io.netty.handler.timeout.IdleStateEvent;
import io.reactivex.Observable;
import log.CrashLogger;
import server.ApiServer;
import server.ImServer;

/**
 * The background IM jobs against the gateway stand-in, each from the app's start: the splash logs in as a guest,
 * the login starts the IM session, which dials the gateway of the setting and keeps a secure link;
 * then messages arrive, the phone book is matched, logs reach the server, the
 * server's sign-out ends the session, and the error paths. Each test has its own servers and signs in a new
 * guest (the app keeps its consent for the run: the splash then logs in at once, as after a sign-out).
 */
@RunWith(RobolectricTestRunner.class)
public class ImCoreTest {
    /** Seed user 2 (stubs/server/seed.json), who writes to the guest. */
    static final long OTHER = 2;
    private ApiServer api;
    private ImServer im;
    private Application app;
    private long uid;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        api = StartApp.startServer();
        im = StartApp.startImServer(api);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The app registers its phone-book observer once; Robolectric drops observers after each test.
        ContactManager.Companion.instance.observer = null;
        SessionPrefs.getUserLiveData().setValue(new User());
        ActivityController<? extends Activity> splash = StartApp.launch(app);
        assertNotNull("no main screen; requests: " + api.requests(), StartApp.signIn(app, splash.get()));
        splash.pause().stop().destroy();
        uid = SessionPrefs.getUserId();
        assertNotNull("IM link not up", StartApp.await(() -> im.online(uid) ? Boolean.TRUE : null, 30000));
    }

    @After
    public void stop() throws Exception {
        im.stop();
        api.stop();
    }

    /** The session of the login, the confirmed handshake and heartbeat, the address of the setting. */
    @Test
    public void signInStartsTheSecureLink() throws Exception {
        assertEquals(uid, AppSession.currentUser.uid);
        assertEquals(uid, TimeSync.SingletonHolder.instance.offsetMillis);
        // GetUserProfilesByUidsReq fills the session's user.
        assertNotNull(StartApp.await(() -> ("游客" + uid).equals(AppSession.currentUser.nickname) ? Boolean.TRUE : null, 5000));
        ConnectManager link = ConnectManager.Holder.INSTANCE;
        assertEquals(4, link.state);
        assertNotNull(StartApp.await(() -> NettyEndpoint.getInstance().connected && !link.pending ? Boolean.TRUE : null, 5000));
        AddressManager addresses = (AddressManager) GatewayIpStore.getInstance(app).state;
        assertEquals(im.address(), addresses.currentAddress.getHost() + ":" + addresses.currentAddress.getPort());
        // The gateway list (asked every 10 minutes) names this machine only: the list stays as it is.
        link.updateDcSettings();
        assertNotNull(StartApp.await(() -> link.gettingGateway.get() ? null : Boolean.TRUE, 5000));
        assertEquals(1, addresses.sortedAddresses.size());
    }

    /** A gateway whose host answers nothing fails the speed test within the connect timeout, so the test of its list ends. */
    @Test
    public void silentGatewayEndsTheSpeedTest() throws Exception {
        // A listener whose backlog is full drops further connects unanswered, as such a host does.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket first = new Socket(silent.getInetAddress(), silent.getLocalPort());
             Socket second = new Socket(silent.getInetAddress(), silent.getLocalPort())) {
            GatewayIpStore store = GatewayIpStore.getInstance(app);
            store.updateOverseasIpList(ConnectManager.toAddressList(new LazyStringArrayList(
                    Collections.singletonList("127.0.0.1:" + silent.getLocalPort()))));
            Address address = (Address) ((AddressManager) store.state).foreignAddresses.get(0);
            assertNotNull(StartApp.await(() -> address.getLatency() == Integer.MAX_VALUE ? Boolean.TRUE : null, 20000));
        }
    }

    /** A message that another user sends reaches the local database and the dialog list. */
    @Test
    public void messageOfAnotherUserArrives() throws Exception {
        // The client pulls at most once in 4 s from the same offset (NettyEndpoint); the sign-in has just pulled.
        SendParams.LastRequest pull = SendParams.InstanceHolder.instance.lastNewMessageReq;
        Thread.sleep(pull == null ? 0 : Math.max(0, pull.time + 4000 - System.currentTimeMillis()));
        long msgId = im.sendText(OTHER, uid, "你好");
        LMessage message = StartApp.await(() -> IMApi.IMApiHolder.instance.db.getMessage(msgId), 20000);
        assertNotNull("not pulled; log " + im.log(uid), message);
        assertEquals("你好", message.msgPostContent);
        assertEquals(OTHER, message.dialogId);
        assertNotNull(StartApp.await(() -> DialogManager.SingletonHolder.instance.dialogList.stream()
                .anyMatch(dialog -> dialog.dialogId == OTHER) ? Boolean.TRUE : null, 5000));
    }

    /** With the phone book readable, a change uploads its numbers; the users they match join the contacts. */
    @Test
    public void phoneBookContactsAreMatched() throws Exception {
        PhoneBook.version = "1";
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // In the foreground the app syncs on each change (ForegroundDetector calls this when an activity starts).
        new ForegroundCallback().onForeground();
        app.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        PhoneBook.version = "2";
        app.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        ContactDetail matched = StartApp.await(() -> ContactCache.INSTANCE.contactsById.get(1L), 10000);
        assertNotNull(matched);
        // The phone book's name for the number.
        assertEquals("青柚", matched.extra);
        // A number written with the country code is the same number.
        assertEquals("北巷", StartApp.await(() -> ContactCache.INSTANCE.contactsById.get(OTHER), 10000).extra);
    }

    /** The crash log of the monitor's round goes to the server as an app log. */
    @Test
    public void crashLogsReachTheServer() throws Exception {
        CrashLogger.getInstance().appendCrash("ImCoreTest", "崩溃记录");
        NettyEndpoint.getInstance().networkProbe.run();
        assertNotNull(StartApp.await(() -> im.appLogs().stream().anyMatch(log -> log instanceof MonitorRpc.SendAppLogWithSignInStatusReq
                && ((MonitorRpc.SendAppLogWithSignInStatusReq) log).getMessage().contains("崩溃记录")) ? Boolean.TRUE : null, 10000));
    }

    /** An error code of the server reaches the caller's error branch (here: a friend request to no user). */
    @Test
    public void errorCodeReachesTheCaller() {
        Throwable error = Observable.create(new AddFriendTask(0, 999_999L)).test()
                .awaitDone(20, TimeUnit.SECONDS).errors().get(0);
        assertEquals(ImServer.ERR_PARAM, ((CodedException) error).code);
    }

    /** A heartbeat left unanswered makes the client connect again (a new handshake). */
    @Test
    public void unansweredHeartbeatReconnects() throws Exception {
        int handshakes = im.handshakes();
        im.answerHeartbeats = false;
        // Two idle periods: the first sends a ping, the second finds it unanswered.
        Connector.Holder.instance.channel.pipeline().fireUserEventTriggered(IdleStateEvent.ALL_IDLE_STATE_EVENT);
        assertNotNull(StartApp.await(() -> ConnectManager.Holder.INSTANCE.pending ? Boolean.TRUE : null, 5000));
        Connector.Holder.instance.channel.pipeline().fireUserEventTriggered(IdleStateEvent.ALL_IDLE_STATE_EVENT);
        im.answerHeartbeats = true;
        assertNotNull(StartApp.await(() -> im.handshakes() > handshakes && im.online(uid) ? Boolean.TRUE : null, 30000));
    }

    /** The server's sign-out push clears the IM session. */
    @Test
    public void signOutPushClearsTheSession() throws Exception {
        im.signOut(uid);
        assertNotNull(StartApp.await(() -> AppSession.currentUser == null ? Boolean.TRUE : null, 10000));
        assertEquals(0L, TimeSync.SingletonHolder.instance.offsetMillis);
        assertTrue(NettyEndpoint.getInstance().connected);
    }

    /** The phone book: raw contacts with their version, and phone rows (contact id, name, number). */
    public static final class PhoneBook extends ContentProvider {
        static volatile String version;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) {
                cursor.addRow(new Object[] {version});
            } else {
                cursor.addRow(new Object[] {1, "青柚", "138 0000 0001"});
                cursor.addRow(new Object[] {2, "老同学", "139 1234 5678"});
                cursor.addRow(new Object[] {3, "北巷", "+86 138-0000-0002"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A brief of a friend's private dialog refreshes the dialog and keeps the friend's signature and region. */
    @Test
    public void briefOfAFriendsDialogKeepsTheirProfile() throws Exception {
        im.addFriends(uid, OTHER);
        ContactManager.Companion.instance.loadContacts();
        assertNotNull(StartApp.await(() -> ContactManager.Companion.instance.findContact(OTHER), 10000));
        DialogManager manager = DialogManager.SingletonHolder.instance;
        AtomicBoolean done = new AtomicBoolean();
        DialogBriefCallback brief = new DialogBriefCallback(manager, OTHER, manager.getOrCreateDialog(OTHER));
        NettyEndpoint.getInstance().send(PrivateChatRpc.GetBriefDialogListReq.newBuilder().addDestId(OTHER).build(),
                response -> { brief.onResult(response); done.set(true); });
        assertNotNull(StartApp.await(() -> done.get() ? Boolean.TRUE : null, 10000));
        ContactDetail friend = ContactManager.Companion.instance.findContact(OTHER);
        assertEquals("短剧和互动小说", friend.signature);
        assertEquals("杭州", friend.region);
    }
}
