package com.yy.imui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.net.bean.User;
import com.yy.comm.base.CommonActivity;
import com.yy.comm.utils.SharedPreferencesUtils;
import com.yy.imui.R;
import com.yy.imui.contact.search.ContactSearchActivity;
import com.yy.imui.contact.widget.MyQrCodeDialog;
import com.yy.imui.model.DialogInfo;
import com.yy.imui.ui.user.UserInfoActivity;
import com.yy.imui.ui.user.UserRemarkActivity;
import com.yy.imui.ui.user.UserRequestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.contact.ContactCache;
import app.contact.ContactDetail;
import app.session.AppSession;
import app.ui.layout.SessionPrefs;
import app.chat.db.ChatDao;
import app.chat2.DialogManager;
import app.db.DbManager;
import app.message.SendParams;
import app.message.process.MsgProcessor;
import app.endpoint.TimeSync;
import contacts.sync.ContactManager;
import server.ApiServer;
import server.ImServer;
import server.ImUsers;

/**
 * The contact screens against the IM stand-in, each signed in as a new guest from the app's start: the contact
 * list, adding friends and answering applies, searching people, profiles, remarks,
 * the block list and deleting a friend from its settings, my QR card.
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
        forgetLastGuest();
        SessionPrefs.getUserLiveData().setValue(new User());
        ActivityController<? extends Activity> splash = StartApp.launch(app);
        assertNotNull(StartApp.signIn(app, splash.get()));
        splash.pause().stop().destroy();
        uid = SessionPrefs.getUserId();
        assertNotNull("IM link not up", StartApp.await(() -> im.online(uid) ? Boolean.TRUE : null, 30000));
    }

    /**
     * Each test's servers give its guest the same id as the last test's: the app lets go of the last guest's chat
     * store, its read offset and its dialogs, as for another user; a pull of the last guest that the stopped
     * server left unanswered, and the 4 s guard against pulling the same offset again, do not hold back the new
     * guest's first pull.
     */
    public static void forgetLastGuest() {
        DbManager.Holder.INSTANCE.userId = Integer.MIN_VALUE;
        ChatDao.Holder.instance.userId = Integer.MIN_VALUE;
        TimeSync.SingletonHolder.instance.serverTime = 0;
        DialogManager.SingletonHolder.instance.dialogMap.clear();
        DialogManager.SingletonHolder.instance.dialogList.clear();
        SendParams.InstanceHolder.instance.lastNewMessageReq = null;
        MsgProcessor.InstanceHolder.instance.seqnoState = null;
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

    /** Taps as a user does, half a second after the last tap (the app drops faster taps, AppUtils.isFastClick). */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }

    /** The contact list shows the friends; its header opens the add-friend screen. */
    @Test
    public void contactListShowsFriendsAndOpensAddFriend() throws Exception {
        im.addFriends(uid, OTHER);
        // The friends the server holds load as at sign-in (SessionPrefs.initSession).
        ContactManager.Companion.instance.loadContacts();
        Activity contacts = open(CommonActivity.createIntent(app, ContactFragment.class, null), OTHER_NAME);

        tap(contacts.findViewById(R.id.layout_new_friend));
        Intent next = shadowOf(contacts).getNextStartedActivity();
        assertEquals(AddFriendFragment.class.getName(), next.getStringExtra("fragmentClass"));
    }

    /** A user without friends opens the contact list; it shows the new-friends row. */
    @Test
    public void contactListOpensWithoutFriends() throws Exception {
        assertNotNull(StartApp.await(() -> ContactManager.Companion.instance.dataStore.contacts.isEmpty() ? Boolean.TRUE : null, 20000));
        Activity contacts = open(CommonActivity.createIntent(app, ContactFragment.class, null), app.getString(R.string.Contacts));
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.layout_new_friend).getVisibility());
    }

    /** A friend with neither alias nor nickname is listed with the others. */
    @Test
    public void contactListShowsFriendWithoutName() throws Exception {
        ImUsers.nickname(im, 1, "");
        im.addFriends(uid, 1);
        im.addFriends(uid, OTHER);
        ContactManager.Companion.instance.loadContacts();
        open(CommonActivity.createIntent(app, ContactFragment.class, null), OTHER_NAME);
    }

    /** Two applies deleted one after the other both leave the screen. */
    @Test
    public void addFriendScreenDeletesTwoApplies() throws Exception {
        ImUsers.apply(im, 1, uid);
        ImUsers.apply(im, OTHER, uid);
        Activity screen = open(CommonActivity.createIntent(app, AddFriendFragment.class, null), OTHER_NAME);
        RecyclerView list = screen.findViewById(R.id.rv_friend_requests);
        for (int i = 0; i < 2; i++) {
            String name = ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString();
            tap(list.getChildAt(0).findViewById(R.id.btn_del));
            assertNotNull(name, StartApp.await(() -> StartApp.screenText(screen).contains(name) ? null : Boolean.TRUE, 20000));
        }
    }

    /** An apply shows on the add-friend screen; accepting makes a friend; deleting a gone apply fails. */
    @Test
    public void addFriendScreenAcceptsApplies() throws Exception {
        ImUsers.apply(im, OTHER, uid);
        SharedPreferencesUtils.putInt(app, "NewFriendApplyNum", 1);
        Activity screen = open(CommonActivity.createIntent(app, AddFriendFragment.class, null), OTHER_NAME);

        tap(screen.findViewById(R.id.btn_accept));
        assertNotNull(StartApp.await(() -> StartApp.screenText(screen).contains("已通过") ? Boolean.TRUE : null, 20000));
        assertTrue(ImUsers.friends(im, uid).contains(OTHER));
        assertEquals(0, SharedPreferencesUtils.getInt(app, "NewFriendApplyNum", 0));

        // Deleting an apply the server no longer has keeps the row and says so.
        ImUsers.unapply(im, OTHER, uid);
        tap(screen.findViewById(R.id.btn_del));
        assertNotNull(StartApp.await(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()) ? Boolean.TRUE : null, 20000));
        assertTrue(StartApp.screenText(screen).contains(OTHER_NAME));
    }

    /** More applies than a page; dragging the list to its end loads the next page. */
    @Test
    public void addFriendScreenLoadsTheNextPageOfApplies() throws Exception {
        for (int i = 0; i <= 20; i++) {
            ImUsers.apply(im, ImUsers.user(im, 100 + i, "申请人" + i), uid);
        }
        Activity screen = open(CommonActivity.createIntent(app, AddFriendFragment.class, null), "申请人20");
        RecyclerView list = screen.findViewById(R.id.rv_friend_requests);
        assertEquals(20, list.getAdapter().getItemCount());

        for (int drags = 0; drags < 10 && list.canScrollVertically(1); drags++) {
            long down = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 400, 0));
            for (int y = 350; y >= 50; y -= 50) {
                list.dispatchTouchEvent(MotionEvent.obtain(down, down + (400 - y) * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 4000, MotionEvent.ACTION_UP, 100, 50, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(StartApp.await(() -> list.getAdapter().getItemCount() == 21 ? Boolean.TRUE : null, 20000));
    }

    /** Searching people by phone number on the server (8 digits at least), then opening the stranger's page. */
    @Test
    public void searchFindsUsersByPhone() throws Exception {
        Activity addFriend = open(CommonActivity.createIntent(app, AddFriendFragment.class, null), app.getString(R.string.addFriend));
        tap(addFriend.findViewById(R.id.text_search));
        Intent intent = shadowOf(addFriend).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("search_mode", 0));
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class, intent).setup().get();
        EditText input = search.findViewById(R.id.et_search_friend);

        input.setText("1380000");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(app.getString(R.string.UserInexistence), ShadowToast.getTextOfLatestToast());

        input.setText("13800000002");
        RecyclerView list = search.findViewById(R.id.search_list);
        assertNotNull(StartApp.await(() -> StartApp.screenText(search).contains(OTHER_NAME) ? Boolean.TRUE : null, 20000));
        tap(list.getChildAt(0));
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(UserRequestActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(OTHER, profile.getLongExtra("userId", 0));
    }

    /** The stranger's page adds the friend and opens the friend's page. */
    private UserInfoActivity addedFromStrangerPage() throws Exception {
        Intent request = new Intent(app, UserRequestActivity.class).putExtra("userId", OTHER)
                .putExtra("from_where", (byte) 3).putExtra("USER.KEY_NAME", OTHER_NAME);
        UserRequestActivity stranger = Robolectric.buildActivity(UserRequestActivity.class, request).setup().get();
        tap(stranger.findViewById(R.id.btn_user_profile_add));
        Intent info = StartApp.await(() -> shadowOf(stranger).getNextStartedActivity(), 20000);
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        return Robolectric.buildActivity(UserInfoActivity.class, info).setup().get();
    }

    /** A stranger's page adds the friend; the friend's page blocks, then deletes the friend. */
    @Test
    public void profileAddsBlocksAndDeletes() throws Exception {
        UserInfoActivity friend = addedFromStrangerPage();
        assertTrue(ImUsers.friends(im, uid).contains(OTHER));
        assertNotNull(StartApp.await(() -> StartApp.screenText(friend).contains(OTHER_NAME) ? Boolean.TRUE : null, 20000));
        tap(friend.findViewById(R.id.tic_userinfo_block));
        assertNotNull(StartApp.await(() -> ImUsers.blocks(im, uid).contains(OTHER) ? Boolean.TRUE : null, 20000));

        tap(friend.findViewById(R.id.tic_userinfo_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(com.yy.comm.R.id.confirm));
        assertNotNull(StartApp.await(() -> friend.isFinishing() ? Boolean.TRUE : null, 20000));
        assertFalse(ImUsers.friends(im, uid).contains(OTHER));
    }

    /** A friend deleted from the profile leaves the contact list. */
    @Test
    public void deletedFriendLeavesContactList() throws Exception {
        im.addFriends(uid, OTHER);
        ContactManager.Companion.instance.loadContacts();
        Activity contacts = open(CommonActivity.createIntent(app, ContactFragment.class, null), OTHER_NAME);
        UserInfoActivity friend = Robolectric.buildActivity(UserInfoActivity.class, new Intent(app, UserInfoActivity.class).putExtra("userId", OTHER)).setup().get();
        tap(friend.findViewById(R.id.tic_userinfo_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(com.yy.comm.R.id.confirm));
        assertNotNull(StartApp.await(() -> friend.isFinishing() ? Boolean.TRUE : null, 20000));
        assertNotNull(StartApp.await(() -> StartApp.screenText(contacts).contains(OTHER_NAME) ? null : Boolean.TRUE, 20000));
    }

    /** A remark of blanks only is refused; a remark saves as the friend's alias. */
    @Test
    public void remarkSavesTheAlias() throws Exception {
        im.addFriends(uid, OTHER);
        ContactDetail contact = new ContactDetail();
        contact.uid = OTHER;
        contact.nickname = OTHER_NAME;
        Intent intent = new Intent(app, UserRemarkActivity.class).putExtra("userId", OTHER).putExtra("result", contact);
        UserRemarkActivity remark = Robolectric.buildActivity(UserRemarkActivity.class, intent).setup().get();
        View save = remark.findViewById(com.yy.comm.R.id.tv_right_btn);

        remark.aliasCell.getWrapEditText().setText("  ");
        tap(save);
        assertEquals(app.getString(R.string.UserAliasEmpty), remark.errorText.getText().toString());

        remark.aliasCell.getWrapEditText().setText("老北");
        tap(save);
        assertNotNull(StartApp.await(() -> remark.isFinishing() ? Boolean.TRUE : null, 20000));
        assertEquals("老北", ImUsers.alias(im, uid, OTHER));
    }

    /** The block list shows the blocked users and opens their pages; the info setting deletes a friend, who leaves the contact list. */
    @Test
    public void blockListAndDeleteFromSettings() throws Exception {
        ImUsers.block(im, uid, OTHER);
        Activity blocks = open(CommonActivity.createIntent(app, BlockListFragment.class, null), OTHER_NAME);
        RecyclerView list = blocks.findViewById(R.id.recycler_view);
        tap(list.getChildAt(1));
        Intent profile = shadowOf(blocks).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(OTHER, profile.getLongExtra("userId", 0));

        im.addFriends(uid, OTHER);
        ContactManager.Companion.instance.loadContacts();
        Activity contacts = open(CommonActivity.createIntent(app, ContactFragment.class, null), OTHER_NAME);
        Bundle args = new Bundle();
        args.putParcelable("user", new DialogInfo(OTHER, OTHER_NAME, "", ""));
        Activity settings = Robolectric.buildActivity(CommonActivity.class, CommonActivity.createIntent(app, InfoSettingFragment.class, args)).setup().get();
        tap(settings.findViewById(R.id.tiv_del_friend));
        tap(ShadowDialog.getLatestDialog().findViewById(com.yy.comm.R.id.confirm));
        assertNotNull(StartApp.await(() -> ImUsers.friends(im, uid).contains(OTHER) ? null : Boolean.TRUE, 20000));
        assertNotNull(StartApp.await(() -> StartApp.screenText(contacts).contains(OTHER_NAME) ? null : Boolean.TRUE, 20000));
    }

    /** My QR card shows my name; the server's setting that nobody may add me by it shows the notice. */
    @Test
    public void myQrCardShowsTheAddMeSetting() throws Exception {
        ImUsers.addMeByQrcode(im, uid, false);
        assertNotNull(StartApp.await(() -> AppSession.getNickName().isEmpty() ? null : Boolean.TRUE, 10000));
        AppCompatActivity screen = (AppCompatActivity) open(CommonActivity.createIntent(app, AddFriendFragment.class, null), app.getString(R.string.addFriend));
        tap(screen.findViewById(R.id.tv_qr_code));
        Fragment host = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AddFriendFragment).findFirst().get();
        MyQrCodeDialog card = StartApp.await(() -> (MyQrCodeDialog) host.getChildFragmentManager().findFragmentByTag("MyQrCodeDialog"), 5000);
        assertEquals(AppSession.getNickName(), card.binding.tvQrcodeInfoName.getText().toString());
        assertNotNull(StartApp.await(() -> card.binding.layoutQrcodeInfoDisable.getVisibility() == View.VISIBLE ? Boolean.TRUE : null, 20000));
    }

    /** Blocking a friend with no chat yet: the row reads "unblock" and delete hides; tapped again, it unblocks. */
    @Test
    public void blockingFriendWithoutChatUpdatesThePage() throws Exception {
        im.addFriends(uid, OTHER);
        ContactManager.Companion.instance.loadContacts();
        UserInfoActivity friend = Robolectric.buildActivity(UserInfoActivity.class, new Intent(app, UserInfoActivity.class).putExtra("userId", OTHER)).setup().get();
        ContactCache store = ContactManager.Companion.instance.dataStore;
        tap(friend.findViewById(R.id.tic_userinfo_block));
        assertNotNull(StartApp.await(() -> store.blockedById.containsKey(OTHER) ? Boolean.TRUE : null, 20000));
        assertNotNull(StartApp.await(() -> friend.binding.ticUserinfoDelete.getVisibility() == View.GONE ? Boolean.TRUE : null, 5000));
        assertEquals(app.getString(R.string.UnblockUser), friend.binding.ticUserinfoBlock.titleView.getText().toString());

        tap(friend.findViewById(R.id.tic_userinfo_block));
        assertNotNull(StartApp.await(() -> store.blockedById.containsKey(OTHER) ? null : Boolean.TRUE, 20000));
    }

    /** The friend's page blocks the friend; tapped again, the row unblocks them and reads "block" again. */
    @Test
    public void blockedFriendIsUnblocked() throws Exception {
        UserInfoActivity friend = addedFromStrangerPage();
        View block = friend.findViewById(R.id.tic_userinfo_block);
        ContactCache store = ContactManager.Companion.instance.dataStore;

        tap(block);
        assertNotNull(StartApp.await(() -> store.blockedById.containsKey(OTHER) ? Boolean.TRUE : null, 20000));
        assertTrue(ImUsers.blocks(im, uid).contains(OTHER));

        tap(block);
        assertNotNull(StartApp.await(() -> store.contactsById.containsKey(OTHER) ? Boolean.TRUE : null, 20000));
        assertFalse(store.blockedById.containsKey(OTHER));
        assertFalse(ImUsers.blocks(im, uid).contains(OTHER));
        assertEquals(app.getString(R.string.BlockUser), friend.binding.ticUserinfoBlock.titleView.getText().toString());
        assertEquals(View.VISIBLE, friend.binding.ticUserinfoDelete.getVisibility());
    }
}
