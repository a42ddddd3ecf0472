package com.yy.imui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.net.bean.User;
import com.yy.comm.base.CommonActivity;
import com.yy.comm.utils.SharedPreferencesUtils;
import com.yy.imui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ui.layout.SessionPrefs;
import contacts.sync.ContactManager;
import server.ApiServer;
import server.ImServer;
import server.ImUsers;

/**
 * The contact screens against the IM stand-in, each signed in as a new guest from the app's start: the contact
 * list (M19), adding friends and answering applies (M17).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {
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
        SessionPrefs.getUserLiveData().setValue(new User());
        ActivityController<? extends Activity> splash = StartApp.launch(app);
        assertNotNull(StartApp.signIn(app, splash.get()));
        splash.pause().stop().destroy();
        uid = SessionPrefs.getUserId();
        assertNotNull("IM link not up", StartApp.await(() -> im.online(uid) ? Boolean.TRUE : null, 30000));
    }

    @After
    public void stop() throws Exception {
        im.stop();
        api.stop();
    }

    /** Hosts the fragment as the app hosts fragments (CommonActivity) and waits until the screen shows the text. */
    static Activity open(Intent intent, String text) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        assertNotNull(StartApp.screenText(activity), StartApp.await(() -> StartApp.screenText(activity).contains(text) ? activity : null, 20000));
        return activity;
    }

    /** M19 then M17: the contact list shows the friends; its header opens the add-friend screen. */
    @Test
    public void contactListShowsFriendsAndOpensAddFriend() throws Exception {
        im.addFriends(uid, OTHER);
        Activity contacts = open(CommonActivity.createIntent(app, ContactFragment.class, null), OTHER_NAME);

        contacts.findViewById(R.id.layout_new_friend).performClick();
        Intent next = shadowOf(contacts).getNextStartedActivity();
        assertEquals(AddFriendFragment.class.getName(), next.getStringExtra("fragmentClass"));
    }

    /** M17: an apply shows on the add-friend screen; accepting makes a friend; deleting a gone apply fails. */
    @Test
    public void addFriendScreenAcceptsApplies() throws Exception {
        ImUsers.apply(im, OTHER, uid);
        SharedPreferencesUtils.putInt2(app, "NewFriendApplyNum", 1);
        Activity screen = open(CommonActivity.createIntent(app, AddFriendFragment.class, null), OTHER_NAME);

        screen.findViewById(R.id.btn_accept).performClick();
        assertNotNull(StartApp.await(() -> StartApp.screenText(screen).contains("已通过") ? Boolean.TRUE : null, 20000));
        assertTrue(ImUsers.friends(im, uid).contains(OTHER));
        assertEquals(0, SharedPreferencesUtils.getInt2(app, "NewFriendApplyNum", 0));

        // Deleting an apply the server no longer has keeps the row and says so.
        ImUsers.unapply(im, OTHER, uid);
        screen.findViewById(R.id.btn_del).performClick();
        assertNotNull(StartApp.await(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()) ? Boolean.TRUE : null, 20000));
        assertTrue(StartApp.screenText(screen).contains(OTHER_NAME));
    }
}
