/*
 * Opens people and message screens directly from their intents, in the stored session of user
 * 13800000001 that setup logs in, and checks them against the local server's seed data. Tests
 * follow, unfollow, block and unblock from a profile and the block list; read friends, follows and
 * new fans; post comments and likes through the server as other users and read them as received
 * messages with unread counts; page through a long received list by swiping; rebuild a screen; and
 * submit the ID check. Helpers build and resume activities, draw a swipe gesture, count adapter
 * items, read a row's text and count visible TextViews.
 */
package com.belratro.xcommunity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.databinding.ActivityBlockListBinding;
import com.belratro.xcommunity.databinding.ActivityCertificationBinding;
import com.belratro.xcommunity.databinding.ActivityCommentsReceivedBinding;
import com.belratro.xcommunity.databinding.ActivityMyLikeCollectListBinding;
import com.belratro.xcommunity.databinding.ActivityUserinfoBinding;
import com.belratro.xcommunity.databinding.FragmentFollowListBinding;
import com.belratro.xcommunity.net.bean.FollowBean;
import com.belratro.xcommunity.ui.adapter.UserListAdapter;
import com.belratro.xcommunity.ui.mine.FriendsListFragment;
import com.belratro.xcommunity.ui.mine.UserInfoActivity;
import com.belratro.xcommunity.ui.mine.setting.BlockListAcivity;
import com.belratro.xcommunity.ui.mine.setting.CertificationAcivity;
import com.belratro.xcommunity.ui.msg.CommentsReceivedActivity;
import com.belratro.xcommunity.ui.msg.MsgFragment;
import com.belratro.xcommunity.ui.msg.MyLikeAndCollectActivity;
import com.belratro.xcommunity.ui.msg.NewFansActivity;
import com.yy.comm.base.CommonActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.feed.FollowListFragment;
import app.ui.layout.SessionPrefs;
import server.ApiServer;

/**
 * Screens that nothing in the program opens, started by their own intents in a user's stored session: another
 * user's profile with follow and block, new fans, friends and follows with unfollow, the block list,
 * the messages received and their unread counts, the ID check.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleAndMessagesTest {
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = AccountSteps.startServer();
        // Every test starts in this session; newPhoneUserFollows logs in again as another number
        // on top of it.
        AccountSteps.loggedInBefore(server, "13800000001", app);
    }

    @After
    public void stop() {
        AccountSteps.stop(server);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and becoming visible, so its
        // views are laid out before use.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A finger drawn up over the view, from near its bottom, as the screen receives it. */
    private static void swipeUp(Activity screen, View view) {
        // getLocationInWindow gives the view's top-left corner in window coordinates, which
        // dispatchTouchEvent expects.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        // The finger starts at the horizontal centre and 80% down; e.g. a view at y=100 and 1000
        // px high starts at y=900.
        float y = at[1] + view.getHeight() * 0.8f;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart, each 30 px higher than the last: from 900 this ends at y=600
        // after 160 ms.
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        // The lift comes at 200 ms, 300 px above the start, matching the last move.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    /** The rows of a list whose adapter shows an empty view when it has none. */
    private static int rows(RecyclerView list, int count) throws InterruptedException {
        // Counts the adapter's items, not the RecyclerView's children, so an empty view is never
        // taken for a row.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Polls up to 5 s for the expected count; the size is then read again and returned for the
        // caller to compare with count.
        StartApp.await(() -> adapter.getItems().size() == count ? Boolean.TRUE : null, 5000);
        return adapter.getItems().size();
    }

    /** The first row's line of what was done, without its time. */
    private static String desc(RecyclerView list) {
        // Keeps only the text before the first " · ", so "A · B" gives "A"; a text without that
        // separator is returned whole.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString().split(" · ")[0];
    }

    @Test
    public void profileFollowBlockAndTheBlockList() throws Exception {
        // The profile of user 2, who is 北巷 in the seed.
        UserInfoActivity profile = open(UserInfoActivity.class, UserInfoActivity.newIntent(app, 2));
        ActivityUserinfoBinding binding = (ActivityUserinfoBinding) profile.getBinding();
        StartApp.await(() -> "北巷".equals(binding.tvUserName.getText().toString()) ? Boolean.TRUE : null, 5000);
        assertEquals("18", binding.tvFans.getText().toString());
        // User 1 follows 北巷 in the seed: the profile says so, and the button unfollows.
        StartApp.await(() -> app.getString(R.string.label_followed).contentEquals(binding.btFollow.getText()) ? Boolean.TRUE : null, 5000);
        assertEquals(app.getString(R.string.label_followed), binding.btFollow.getText().toString());
        // Because the button shows followed, the tap must send an unfollow.
        AccountSteps.click(binding.btFollow);
        StartApp.await(() -> server.requests().contains("POST user/v1/unfollow") ? Boolean.TRUE : null, 5000);
        assertTrue(server.requests().contains("POST user/v1/unfollow"));

        AccountSteps.click(binding.imgMore);
        // The block item is in a popup shown by the more button, so it is looked up among windows.
        AccountSteps.click(AccountSteps.windowView(R.id.tv_block));
        StartApp.await(() -> app.getString(R.string.BlockSuccess).equals(AccountSteps.toast()) ? Boolean.TRUE : null, 5000);
        assertEquals(app.getString(R.string.BlockSuccess), AccountSteps.toast());

        BlockListAcivity blocks = open(BlockListAcivity.class, new Intent(app, BlockListAcivity.class));
        RecyclerView list = ((ActivityBlockListBinding) blocks.getBinding()).recyclerView;
        // The block just made is the only row in a freshly opened list.
        assertEquals(1, rows(list, 1));
        // The row's holder exists only after layout, so it is awaited for up to 2 s before the
        // click.
        StartApp.await(() -> list.findViewHolderForAdapterPosition(0), 2000).itemView.performClick();
        UserInfoActivity blocked = AccountSteps.opened(blocks, UserInfoActivity.class);
        // The opened profile must be for user 2; the default 0 makes a missing extra fail the
        // check.
        assertEquals(2, blocked.getIntent().getIntExtra("exra.query.info.userid", 0));

        // Back on the profile where the block was made, the same button unblocks.
        AccountSteps.click(binding.imgMore);
        // The more button now unblocks directly, without the popup, and the unblock request is
        // awaited.
        StartApp.await(() -> server.requests().contains("POST user/v1/unblock") ? Boolean.TRUE : null, 5000);
        BlockListAcivity none = open(BlockListAcivity.class, new Intent(app, BlockListAcivity.class));
        // A new block list opened after the unblock must be empty; the request log is the failure
        // message.
        assertEquals(server.requests().toString(), 0, rows(((ActivityBlockListBinding) none.getBinding()).recyclerView, 0));
    }

    /** A user that the server made at a first phone login follows someone: both counts change. */
    @Test
    public void newPhoneUserFollows() throws Exception {
        AccountSteps.loggedInBefore(server, "13900000009", app);
        UserInfoActivity profile = open(UserInfoActivity.class, UserInfoActivity.newIntent(app, 2));
        ActivityUserinfoBinding binding = (ActivityUserinfoBinding) profile.getBinding();
        // Starts from the seed's 18 fans; the follow must raise this to 19 and switch the button
        // to followed.
        StartApp.await(() -> "18".equals(binding.tvFans.getText().toString()) ? Boolean.TRUE : null, 5000);
        AccountSteps.click(binding.btFollow);
        StartApp.await(() -> "19".equals(binding.tvFans.getText().toString()) ? Boolean.TRUE : null, 5000);
        assertEquals(app.getString(R.string.label_followed), binding.btFollow.getText().toString());
        assertEquals("19", binding.tvFans.getText().toString());
    }

    @Test
    public void friendsAndFollowsWithUnfollow() throws Exception {
        // CommonActivity hosts whatever fragment class its intent names, here the friends list.
        CommonActivity friendsHost = open(CommonActivity.class, CommonActivity.createIntent(app, FriendsListFragment.class, new Bundle()));
        FriendsListFragment friends = AccountSteps.fragment(friendsHost, FriendsListFragment.class);
        assertEquals(1, rows(((FragmentFollowListBinding) friends.getBinding()).recyclerView, 1));
        assertEquals("北巷", friends.getUserListAdapter().getItem(0).getNickname());

        // The follows list is the ui.mine FollowListFragment; the name is written out in full
        // because FollowListFragment in this file refers to the app.feed one.
        CommonActivity followsHost = open(CommonActivity.class, CommonActivity.createIntent(app,
                com.belratro.xcommunity.ui.mine.FollowListFragment.class, new Bundle()));
        RecyclerView list = ((FragmentFollowListBinding) AccountSteps.fragment(followsHost,
                com.belratro.xcommunity.ui.mine.FollowListFragment.class).getBinding()).recyclerView;
        assertEquals(1, rows(list, 1));
        FollowBean followed = ((UserListAdapter) list.getAdapter()).getItem(0);
        assertEquals("北巷", followed.getNickname());
        UserListAdapter.UserVH row = (UserListAdapter.UserVH) StartApp.await(() -> list.findViewHolderForAdapterPosition(0), 2000);
        AccountSteps.click(row.getBinding().tvFollowStatus);
        // The lambda is inverted: it gives null while the bean still says followed and TRUE once
        // the unfollow has cleared it.
        StartApp.await(() -> followed.getFollowed_by_current_user() ? null : Boolean.TRUE, 5000);
        assertTrue(server.requests().contains("POST user/v1/unfollow"));
        assertFalse(followed.getFollowed_by_current_user());
        // follow_type=1 asks the server for this user's follows, which must now be an empty array.
        assertTrue(AccountSteps.call(server, "GET", "user/v1/follows?follow_type=1", null, SessionPrefs.getLoginToken())
                .toString().contains("\"follows\":[]"));
    }

    @Test
    public void newFansAndMessagesReceived() throws Exception {
        NewFansActivity fans = open(NewFansActivity.class, new Intent(app, NewFansActivity.class));
        FollowListFragment fansList = AccountSteps.fragment(fans, FollowListFragment.class);
        // The fan list loads asynchronously, so its single item is awaited before it is read.
        StartApp.await(() -> fansList.getAdapter().getItems().size() == 1 ? Boolean.TRUE : null, 5000);
        assertEquals("北巷", fansList.getAdapter().getItem(0).getNickname());

        // 北巷 comments on a work of this user's: it is received, above the two the seed's comments left.
        JsonObject comment = new JsonObject();
        comment.addProperty("feed_id", 101);
        comment.addProperty("content", "结尾写得真好");
        // Posted straight to the server with a token of user 13800000002, so the comment arrives
        // as one this user received.
        AccountSteps.call(server, "POST", "feed/v1/comment", comment.toString(),
                AccountSteps.login(server, "13800000002").getToken());
        // A new user likes it: the like is received, above the seed's favourite.
        AccountSteps.call(server, "POST", "feed/v1/like", "{\"feed_id\":101}",
                AccountSteps.login(server, "13900000009").getToken());
        CommentsReceivedActivity comments = open(CommentsReceivedActivity.class, new Intent(app, CommentsReceivedActivity.class));
        // Two seed comments plus the new one make 3; the newest comes first.
        StartApp.await(() -> comments.getAdapter().getItems().size() == 3 ? Boolean.TRUE : null, 5000);
        assertEquals("结尾写得真好", comments.getAdapter().getItem(0).getContent());
        MyLikeAndCollectActivity favorites = open(MyLikeAndCollectActivity.class, new Intent(app, MyLikeAndCollectActivity.class));
        StartApp.await(() -> favorites.getAdapter().getItems().size() == 2 ? Boolean.TRUE : null, 5000);
        // The like on work 101 comes first, above the seed's favourite, 2 items in all.
        assertEquals(101, favorites.getAdapter().getItem(0).getFeed_id());
        // Each row says in words what was done to what of the user's.
        assertEquals("评论了你的作品", desc(((ActivityCommentsReceivedBinding) comments.getBinding()).recyclerView));
        // The full text also has the time, here the just-now label, after the separator.
        assertEquals("赞了你的作品 · " + app.getString(R.string.just), ((TextView) ((ActivityMyLikeCollectListBinding)
                favorites.getBinding()).recyclerView.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());

        CommonActivity host = open(CommonActivity.class, CommonActivity.createIntent(app, MsgFragment.class, new Bundle()));
        MsgFragment messages = AccountSteps.fragment(host, MsgFragment.class);
        // Waits until the unread list has loaded, its value non-null.
        StartApp.await(() -> messages.viewModel.getUnreadMsgs().getValue(), 5000);
        // The first message kind counts 3 unread, matching the three received comments.
        assertEquals(3, messages.viewModel.getUnreadMsgs().getValue().get(0).getUnread_num());
    }

    /** The new fans screen turned (recreated): it still shows one list, each fan once. */
    @Test
    public void newFansListedOnceAfterRotation() throws Exception {
        // recreate() destroys the activity and builds it again from its saved state, as a rotation
        // does.
        NewFansActivity fans = Robolectric.buildActivity(NewFansActivity.class, new Intent(app, NewFansActivity.class))
                .setup().recreate().get();
        // Waits on each fan list fragment found after the rebuild, whichever one holds the data.
        for (Fragment list : fans.getSupportFragmentManager().getFragments()) {
            if (list instanceof FollowListFragment) {
                StartApp.await(() -> ((FollowListFragment) list).getAdapter().getItems().size() == 1 ? Boolean.TRUE : null, 5000);
            }
        }
        // Counting visible TextViews in the whole window catches a list shown twice or a fan
        // listed twice, either giving 2.
        assertEquals(1, shown(fans.getWindow().getDecorView(), "北巷"));
    }

    /** How many shown TextViews under root read the text. */
    private static int shown(View root, String text) {
        // A TextView is a leaf here: it counts 1 only if visible with all its ancestors and its
        // text matches exactly.
        if (root instanceof TextView) {
            return root.isShown() && text.contentEquals(((TextView) root).getText()) ? 1 : 0;
        }
        int count = 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // A ViewGroup adds up its children's counts recursively; any other view counts 0.
                count += shown(((ViewGroup) root).getChildAt(i), text);
            }
        }
        return count;
    }

    @Test
    public void messagesReceivedLoadTheNextPageAtTheEnd() throws Exception {
        // 20 comments more on this user's works: with the seed's two, one page of 20 and a second one.
        String token = AccountSteps.login(server, "13800000002").getToken();
        // The comments are made by user 13800000002 on work 101, 20 of them with numbered
        // contents.
        for (int i = 1; i <= 20; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("feed_id", 101);
            comment.addProperty("content", "第" + i + "条");
            AccountSteps.call(server, "POST", "feed/v1/comment", comment.toString(), token);
        }
        CommentsReceivedActivity comments = open(CommentsReceivedActivity.class, new Intent(app, CommentsReceivedActivity.class));
        RecyclerView list = ((ActivityCommentsReceivedBinding) comments.getBinding()).recyclerView;
        // The first page holds 20 of the 22 comments.
        assertEquals(20, rows(list, 20));
        // Flung to its end, then pulled on up: the refresh layout around the list asks for page 2.
        list.fling(0, 20000);
        StartApp.await(() -> list.canScrollVertically(1) ? null : Boolean.TRUE, 2000);
        // The swipe at the end makes the surrounding refresh layout load the next page.
        swipeUp(comments, list);
        // Page two adds the remaining 2 rows, 20 + 2 = 22.
        assertEquals(server.requests().toString(), 22, rows(list, 22));
    }

    @Test
    public void identityCheckNeedsTheWholeNumber() throws Exception {
        CertificationAcivity check = open(CertificationAcivity.class, new Intent(app, CertificationAcivity.class));
        ActivityCertificationBinding form = (ActivityCertificationBinding) check.getBinding();
        form.etName.setText("林青柚");
        AccountSteps.click(form.tvCommit);
        // With only a name entered, submit sends nothing; the check runs right after the click,
        // without waiting.
        assertFalse(server.requests().contains("POST user/v1/identityVerify"));

        // An 18-character ID number, its last character X, completes the form.
        form.etIdNum.setText("31010119900101123X");
        AccountSteps.click(form.tvCommit);
        StartApp.await(() -> check.isFinishing() ? Boolean.TRUE : null, 5000);
        assertEquals(app.getString(R.string.certification_success), AccountSteps.toast());
        // The server must now mark the user as identity verified.
        assertTrue(AccountSteps.call(server, "GET", "user/v1/info", null, SessionPrefs.getLoginToken())
                .toString().contains("\"identity_verified\":true"));
    }
}
