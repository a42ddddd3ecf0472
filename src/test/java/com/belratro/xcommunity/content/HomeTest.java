/*
 * Covers the Home feed. A logged-in user likes a post from its row, and the post's count goes from
 * 4 to 5 along with a like request. The video post's container gets a player view. The second
 * channel's banner and a work title each open a light script detail. A second test stops the
 * server after start and then opens a new main screen. Its channel list then fails, and the test
 * expects one tab and a dismissed loading dialog, both on Home and on a separately hosted
 * HomeFragment.
 */
package com.belratro.xcommunity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.ui.MainActivity;
import com.belratro.xcommunity.ui.home.HomeFragment;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The Home feed: channels, banners, posts and works; an inline like; the visible video plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class HomeTest {
    private final ContentFlow flow;

    public HomeTest() throws Exception {
        flow = new ContentFlow();
    }

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void feedShowsLikesPlaysAndOpensWorks() throws Exception {
        flow.start();
        flow.login("13800000002");
        View home = flow.main.findViewById(R.id.viewPager);
        View post = ContentFlow.text(home, "今天的晚霞");
        // The count is looked up in the post's own row, so another post's like count cannot be
        // matched.
        View row = (View) post.getParent();
        TextView likes = row.findViewById(R.id.tv_likes_num);
        assertEquals("4", likes.getText().toString());
        // Clicking the count likes the post; the test waits for the count to reach 5 before
        // checking the request log.
        likes.performClick();
        StartApp.await(() -> likes.getText().toString().equals("5") ? true : null, 5000);
        assertEquals("5", likes.getText().toString());
        assertTrue(flow.server.requests().contains("POST feed/v1/like"));

        // The video post's container holds the player.
        View video = (View) ContentFlow.text(home, "雨中的老街").getParent();
        ViewGroup container = video.findViewById(R.id.fragment_video_container);
        StartApp.await(() -> container.getChildCount() > 0 ? true : null, 5000);
        assertTrue(container.getChildCount() > 0);

        // The next channel: its banner and its works; a work opens its detail.
        TabLayout tabs = flow.main.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // The banner is only in the view tree once the newly selected channel has loaded, so this
        // waits until its cover image can be found.
        View banner = StartApp.await(() -> {
            View pager = home.findViewById(R.id.banner);
            return pager == null ? null : pager.findViewById(R.id.img_cover);
        }, 5000);
        ((View) banner.getParent()).performClick();
        flow.open(flow.main, LightScriptDetailActivity.class);
        // home is still the pager, so the title is looked up in the channel selected above.
        ContentFlow.tap(home, "夏夜来信");
        flow.open(flow.main, LightScriptDetailActivity.class);
    }

    /**
     * The channels cannot be fetched (no server): the loading ends on the local tab alone, on the Home and on the
     * other version's Home (its square).
     */
    @Test
    public void channelFailureEndsLoading() throws Exception {
        flow.start();
        // The server is stopped only after start, so the new main screen's channel request is the
        // one that fails.
        flow.server.stop();
        MainActivity main = (MainActivity) flow.open(new Intent(flow.app, MainActivity.class));
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        StartApp.await(() -> tabs.getTabCount() > 0 ? true : null, 5000);
        assertEquals(1, tabs.getTabCount());
        // The latest dialog shown is the one that must be dismissed once loading ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // flow.host shows HomeFragment on its own, so its tab layout is separate from the one on
        // the main screen.
        TabLayout other = flow.host(HomeFragment.class).requireView().findViewById(R.id.tabLayout);
        StartApp.await(() -> other.getTabCount() > 0 ? true : null, 5000);
        assertEquals(1, other.getTabCount());
    }
}
