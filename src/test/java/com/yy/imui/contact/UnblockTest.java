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

import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.net.bean.User;
import com.yy.imui.R;
import com.yy.imui.ui.user.UserInfoActivity;
import com.yy.imui.ui.user.UserRequestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.contact.ContactCache;
import app.ui.layout.SessionPrefs;
import contacts.sync.ContactManager;
import server.ApiServer;
import server.ImServer;
import server.ImUsers;

/** M21: unblocking a user from the profile page (issue 16: the unblock branch of the block row was lost). */
@RunWith(RobolectricTestRunner.class)
public class UnblockTest {
    static final long OTHER = ContactScreensTest.OTHER;
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer api;
    private ImServer im;
    private long uid;

    @Before
    public void signIn() throws Exception {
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
    }

    @After
    public void stop() throws Exception {
        im.stop();
        api.stop();
    }

    /** M21: the friend's page blocks the friend; tapped again, the row unblocks them and reads "block" again. */
    @Test
    public void blockedFriendIsUnblocked() throws Exception {
        Intent request = new Intent(app, UserRequestActivity.class).putExtra("userId", OTHER)
                .putExtra("from_where", (byte) 3).putExtra("USER.KEY_NAME", ContactScreensTest.OTHER_NAME);
        UserRequestActivity stranger = Robolectric.buildActivity(UserRequestActivity.class, request).setup().get();
        ContactScreensTest.tap(stranger.findViewById(R.id.btn_user_profile_add));
        Intent info = StartApp.await(() -> shadowOf(stranger).getNextStartedActivity(), 20000);
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        UserInfoActivity friend = Robolectric.buildActivity(UserInfoActivity.class, info).setup().get();
        View block = friend.findViewById(R.id.tic_userinfo_block);
        ContactCache store = ContactManager.Companion.instance.dataStore;

        ContactScreensTest.tap(block);
        assertNotNull(StartApp.await(() -> store.blockedById.containsKey(OTHER) ? Boolean.TRUE : null, 20000));
        assertTrue(ImUsers.blocks(im, uid).contains(OTHER));

        ContactScreensTest.tap(block);
        assertNotNull(StartApp.await(() -> store.contactsById.containsKey(OTHER) ? Boolean.TRUE : null, 20000));
        assertFalse(store.blockedById.containsKey(OTHER));
        assertFalse(ImUsers.blocks(im, uid).contains(OTHER));
        assertEquals(app.getString(R.string.BlockUser), friend.binding.ticUserinfoBlock.titleView.getText().toString());
        assertEquals(View.VISIBLE, friend.binding.ticUserinfoDelete.getVisibility());
    }
}
