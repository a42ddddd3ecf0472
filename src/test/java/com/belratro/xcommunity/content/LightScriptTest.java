/*
 * Checks a light script's detail screen, opened from the second Home channel after logging in.
 * Collecting turns the label to collected. Paging to the next script shows its text and the
 * uncollected label again, so collect state is kept per script. The comment count opens the
 * comment dialog with a feed id extra, and the dialog fetches comments from the server.
 */
package com.belratro.xcommunity.content;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.ui.home.CommentDialogActivity;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A light script from the Home feed: its detail, the next script beside it, collect, its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class LightScriptTest {
    private final ContentFlow flow;

    public LightScriptTest() throws Exception {
        flow = new ContentFlow();
    }

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void detailNeighbourCollectAndComments() throws Exception {
        flow.start();
        flow.login("13800000002");
        ((TabLayout) flow.main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "夏夜来信");
        LightScriptDetailActivity script = (LightScriptDetailActivity) flow.open(flow.main, LightScriptDetailActivity.class);
        View screen = script.getWindow().getDecorView();
        ContentFlow.text(screen, "十年后，她收到一封寄给自己的信。");

        TextView collect = script.findViewById(R.id.tv_collect);
        // The label must read the collected string once the collect is done.
        collect.performClick();
        ContentFlow.text(collect, script.getString(R.string.collected));

        ViewPager2 pager = script.findViewById(R.id.viewpager2);
        // Passing false turns off the scroll animation, so the page changes at once.
        pager.setCurrentItem(1, false);
        ContentFlow.text(screen, "末班车前，陌生人递来一张车票。");
        // The label goes back to collect here because the script now shown was not collected.
        assertEquals(script.getString(R.string.collect), collect.getText().toString());

        script.findViewById(R.id.tv_comment_num).performClick();
        CommentDialogActivity comments = (CommentDialogActivity) flow.open(script, CommentDialogActivity.class);
        // getIntExtra falls back to 0, so a missing extra fails this check.
        assertEquals(104, comments.getIntent().getIntExtra("exra.details.feeds.id", 0));
        // Opening the dialog alone is not enough; it must also request the comments.
        StartApp.await(() -> flow.server.requests().contains("GET feed/v1/comments") ? true : null, 5000);
    }
}
