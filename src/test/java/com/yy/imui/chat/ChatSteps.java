package com.yy.imui.chat;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.net.bean.User;
import com.yy.comm.base.CommonActivity;
import com.yy.imui.ChatDialogListFragment;
import com.yy.comm.base.dialog.AlertItemDialog;

import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.chat4.IMApi;
import app.endpoint.NettyEndpoint;
import app.oss.ObjectStorage;
import app.contact.ContactCache;
import contacts.sync.ContactManager;
import database.DatabaseManager;
import app.ui.layout.SessionPrefs;
import server.ApiServer;
import server.ImServer;

/**
 * The steps of the chat jobs' tests: the API and IM stand-ins (one pair for a test class, as the app keeps one
 * link for the run), the app's start up to a guest signed in on a secure link, and the taps on what the screens
 * show.
 */
final class ChatSteps {
    /** Seed users 1 and 2 (stubs/server/seed.json), who talk to the guest. */
    static final long FIRST = 1;
    static final long OTHER = 2;
    static ApiServer api;
    static ImServer im;
    /** The conversation list in the app's fragment host: the screen the chats are opened from. */
    static CommonActivity host;
    private static ActivityController<CommonActivity> list;

    private ChatSteps() {
    }

    /** The launcher, the consent and the guest login; returns the guest's uid once its IM link is up. */
    static long signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (api == null) {
            api = StartApp.startServer();
        }
        // A new gateway for each sign-in: the old one's link drops, and the app's new session (its send queue
        // starts at a handshake) dials the new one.
        im = StartApp.startImServer(api);
        // The app registers its phone-book observer once; Robolectric drops observers after each test.
        ContactManager.Companion.instance.observer = null;
        SessionPrefs.getUserLiveData().setValue(new User());
        // What a sign-out leaves: no dialogs of the guest before (the new gateway numbers its messages anew).
        DatabaseManager.getInstance().clear();
        ActivityController<? extends Activity> splash = StartApp.launch(app);
        Intent next = StartApp.signIn(app, splash.get());
        assertNotNull("no main screen; requests: " + api.requests(), next);
        splash.pause().stop().destroy();
        long uid = SessionPrefs.getUserId();
        assertNotNull("IM link not up", StartApp.await(() -> im.online(uid) ? Boolean.TRUE : null, 30000));
        openList();
        return uid;
    }

    /**
     * Opens the conversation list in the app's fragment host and closes the one opened before: a list left open
     * would take the next ones' reloads (its reload posts the unread total on the same event bus, which ends the
     * delivery of the reload event to the observers after it).
     */
    static void openList() {
        if (list != null) {
            list.pause().stop().destroy();
        }
        list = Robolectric.buildActivity(CommonActivity.class,
                CommonActivity.createIntent(RuntimeEnvironment.getApplication(), ChatDialogListFragment.class, null)).setup();
        host = list.get();
    }

    /** Stops the stand-ins and forgets the guest, as a sign-out does, for the tests that run next. */
    static void stop() throws Exception {
        DatabaseManager.getInstance().clear();
        ContactCache.INSTANCE.contactsById.clear();
        StartApp.freshInstall();
        im.stop();
        api.stop();
        api = null;
        // The storage client keeps the first token's address.
        ObjectStorage.ossClient = null;
        ObjectStorage.ossToken = null;
    }

    /**
     * A message of the server's log reaches the local store. A notice that comes within 4 s of the last pull is
     * not followed by a pull; the app's monitor round (every 60 s) then pulls: it is run here after 3 s.
     */
    static void arrived(long msgId) throws InterruptedException {
        for (int round = 0; round < 5 && StartApp.await(() -> IMApi.IMApiHolder.instance.db.getMessage(msgId), 3000) == null; round++) {
            NettyEndpoint.getInstance().networkProbe.run();
        }
        assertNotNull("not pulled: " + msgId, IMApi.IMApiHolder.instance.db.getMessage(msgId));
    }

    /** The activity of the type that the screen (or the app) started last, opened as Android would. */
    static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> type) throws InterruptedException {
        Intent next = StartApp.await(() -> shadowOf(from).getNextStartedActivity(), 5000);
        assertNotNull(type.getSimpleName() + " was not started", next);
        return Robolectric.buildActivity(type, next).setup();
    }

    /** A tap as a user makes it: the app drops taps that come within 500 ms of the last (AppUtils.isFastClick). */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }

    /** Taps the item of the message menu (AlertItemDialog) that shows the text. */
    static void pick(String item) {
        AlertItemDialog menu = (AlertItemDialog) ShadowDialog.getLatestDialog();
        ListView list = menu.listView;
        int position = menu.items.indexOf(item);
        if (position < 0) {
            throw new AssertionError(item + " not in " + menu.items);
        }
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The first view under the root that matches. */
    static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        if (type.isInstance(root) && match.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
