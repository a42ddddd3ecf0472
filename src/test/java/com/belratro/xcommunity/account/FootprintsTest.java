/*
 * Tests the signed-in user's comment and like history against the API server, with a phone login
 * stored before each test. The first test opens the Mine tab's reply list and checks that the
 * works' types come in order. The second test sends a like over HTTP, checks the footprint list of
 * comments and replies, then the list of likes, taps unlike and confirms that both the row and the
 * server's like list drop it. The third test taps a footprint and expects the work's detail screen
 * plus a report request. footprints() opens the main screen and the CommonActivity host once per
 * test and reuses that host for later tabs.
 */
package com.belratro.xcommunity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.databinding.FragmentMineBinding;
import com.belratro.xcommunity.net.bean.FootPrintsBean;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;
import com.belratro.xcommunity.ui.mine.CommentFootPrintsListFragment;
import com.belratro.xcommunity.ui.mine.FootPrintsFragment;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.yy.comm.base.CommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.layout.SessionPrefs;
import server.ApiServer;

/**
 * The Mine tab's list of works I commented on, footprints (my comments and replies, and those I
 * liked, with a like in the list) and a footprint's tap reporting the work click (report/v1/reportData), over
 * the content area's comments and likes. Footprints are another version's screen: they start in CommonActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class FootprintsTest {
    private ApiServer server;
    /**
     * Null at the start of each test, because JUnit 4 builds a new instance per test method;
     * footprints() fills it on its first call.
     */
    private CommonActivity host;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = AccountSteps.startServer();
        AccountSteps.loggedInBefore(server, "13800000001", app);
    }

    @After
    public void stop() {
        AccountSteps.stop(server);
    }

    @Test
    public void myCommentsListTheWorks() throws Exception {
        FragmentMineBinding mine = (FragmentMineBinding) AccountSteps.mineTab(AccountSteps.openMainScreen(app, server)).getBinding();
        // tvReply on the Mine tab opens the list of works the user commented on.
        AccountSteps.click(mine.tvReply);
        // User 1 replied under 今天的晚霞 (图文) and later commented on 雾港 (互动小说): the latest work's type first.
        assertNotNull(AccountSteps.windowsText(), StartApp.await(() -> AccountSteps.windowsText().contains("雾港") ? true : null, 5000));
        String shown = AccountSteps.windowsText();
        // If 图文 were missing, indexOf would give -1 and the first comparison would fail; the
        // second part checks that the work's title itself is not listed.
        assertTrue(shown, shown.indexOf("互动小说") < shown.indexOf("图文") && !shown.contains("今天的晚霞"));
    }

    @Test
    public void footprintsListAndUnlike() throws Exception {
        // User 1 likes user 2's comment under 今天的晚霞, as a detail screen sends it.
        AccountSteps.call(server, "POST", "feed/v1/like", "{\"feed_id\":1,\"comment_id\":1}", SessionPrefs.getLoginToken());
        // The server's order is kept: comment 4 comes first, then reply 2.
        CommentFootPrintsListFragment written = footprints("COMMENT_OR_REPLY");
        assertEquals(4, adapter(written).getItem(0).getComment_id());
        assertEquals(2, adapter(written).getItem(1).getReply_id());

        ((TabLayout) written.requireActivity().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting tab 1 creates the LIKE page, which footprints() then waits for.
        CommentFootPrintsListFragment liked = footprints("LIKE");
        FootPrintsBean.FootPrintItem comment = adapter(liked).getItem(0);
        assertTrue(comment.getComment_id() == 1 && comment.getLiked() && comment.getLikes_num() == 2);
        // getChildAt(0) is the first row that is laid out, which shows item 0, the comment checked
        // above.
        RecyclerView rows = liked.requireView().findViewById(R.id.recyclerView);
        AccountSteps.click(rows.getChildAt(0).findViewById(R.id.tv_like));
        // The fragment changes the same FootPrintItem object the adapter holds, so polling its
        // liked flag shows when the unlike has been handled.
        StartApp.await(() -> comment.getLiked() ? null : true, 5000);
        // The like count drops from 2 to 1 on that same object.
        assertEquals(1, comment.getLikes_num());
        // Asking the server directly checks that the unlike reached it, not just the row.
        String likes = AccountSteps.call(server, "GET", "feed/v1/footPrints?foot_print_type=LIKE", null,
                SessionPrefs.getLoginToken()).toString();
        assertFalse(likes, likes.contains("\"comment_id\":1"));
    }

    @Test
    public void footprintTapReportsTheWorkClick() throws Exception {
        CommentFootPrintsListFragment list = footprints("COMMENT_OR_REPLY");
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        // click() runs the main looper for about 200 ms, so the detail screen's start is already
        // recorded when the next line reads it.
        AccountSteps.click(rows.getChildAt(0));
        Intent next = shadowOf(list.requireActivity()).getNextStartedActivity();
        assertEquals(InteractiveFictionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(server.requests().toString(),
                StartApp.await(() -> server.requests().contains("POST report/v1/reportData") ? true : null, 5000));
    }

    /**
     * The signed-in user's footprints of that type (a tab's page of FootPrintsFragment), once its page is there;
     * the app started first, which loads the user.
     */
    private CommentFootPrintsListFragment footprints(String type) throws InterruptedException {
        // The first call in a test opens the main screen, which loads the user, and only then
        // builds the host with FootPrintsFragment and no arguments.
        if (host == null) {
            AccountSteps.openMainScreen(app, server);
            host = Robolectric.buildActivity(CommonActivity.class,
                    CommonActivity.createIntent(app, FootPrintsFragment.class, null)).setup().get();
        }
        FootPrintsFragment tabs = AccountSteps.fragment(host, FootPrintsFragment.class);
        // The page is returned only when its view exists, its type argument matches and its
        // adapter holds rows; until then the lambda gives null and the wait goes on.
        CommentFootPrintsListFragment list = StartApp.await(() -> {
            for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
                if (fragment instanceof CommentFootPrintsListFragment && fragment.getView() != null
                        && type.equals(fragment.requireArguments().getString("exra.fragment.foot.print.type"))
                        && !adapter((CommentFootPrintsListFragment) fragment).getItems().isEmpty()) {
                    return (CommentFootPrintsListFragment) fragment;
                }
            }
            return null;
        }, 5000);
        // On a timeout the failure message lists the requests the server received.
        assertNotNull(server.requests().toString(), list);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<FootPrintsBean.FootPrintItem, ?> adapter(CommentFootPrintsListFragment list) {
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        return (BaseQuickAdapter<FootPrintsBean.FootPrintItem, ?>) rows.getAdapter();
    }
}
