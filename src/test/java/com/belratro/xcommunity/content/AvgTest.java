/*
 * Opens an AVG work's detail from the second channel tab of the Home feed, using ContentFlow for
 * startup, login and the screens each click opens. JUnit makes a new instance for each test, so
 * each test gets its own flow and server from the constructor, and @After tears them down.
 * unlockWithStones goes from play to the unlock popup to a stone exchange to a playing video, then
 * pauses the detail screen.
 */
package com.belratro.xcommunity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.ui.home.AvgDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.video.VideoPlayerManager;

/** An AVG work from the Home feed, unlocked with stones from its play button; its video stops when left. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class AvgTest {
    /**
     * Holds the server, the main screen and every activity controller the test opened.
     */
    private final ContentFlow flow;

    public AvgTest() throws Exception {
        flow = new ContentFlow();
    }

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void unlockWithStones() throws Exception {
        flow.start();
        flow.login("13800000001");
        ((TabLayout) flow.main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The title itself has no click listener; tap climbs to the nearest ancestor that has one.
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "星轨列车");
        AvgDetailActivity avg = (AvgDetailActivity) flow.open(flow.main, AvgDetailActivity.class);
        View screen = avg.getWindow().getDecorView();
        ContentFlow.text(screen, "一列开往明天的末班车。");
        ContentFlow.text(screen, "画面很好看");

        // The bean is loaded asynchronously; waiting for it gives the unlocked checks below a
        // value to read.
        StartApp.await(() -> avg.mAVGDetailBean, 5000);
        avg.findViewById(R.id.tv_toPlay).performClick();
        flow.popup().findViewById(R.id.tv_unlock).performClick();
        // Polls the loaded bean until the server's exchange has marked the work unlocked.
        StartApp.await(() -> avg.mAVGDetailBean.getUnlocked() ? true : null, 5000);
        assertTrue(avg.mAVGDetailBean.getUnlocked());
        assertTrue(flow.server.requests().contains("POST stone/v1/exchange"));

        StartApp.await(() -> VideoPlayerManager.INSTANCE.isPlaying() ? true : null, 5000);
        // The last controller opened is the detail screen; pausing it must stop the shared player.
        flow.opened.get(flow.opened.size() - 1).pause();
        assertFalse(VideoPlayerManager.INSTANCE.isPlaying());
    }

    @Test
    public void tagChipsStayOneEachWhenTheHeaderIsBoundAgain() throws Exception {
        flow.start();
        ((TabLayout) flow.main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "星轨列车");
        AvgDetailActivity avg = (AvgDetailActivity) flow.open(flow.main, AvgDetailActivity.class);
        ContentFlow.text(avg.getWindow().getDecorView(), "一列开往明天的末班车。");
        // One tag chip after the first bind.
        assertEquals(1, ((LinearLayout) avg.findViewById(R.id.lin_slogan)).getChildCount());
        avg.getAdapter().notifyDataSetChanged();
        // A supplier that always returns null makes await just wait out its 300 ms.
        StartApp.await(() -> null, 300);
        // Binding the header again must replace the chips, not add a second set.
        assertEquals(1, ((LinearLayout) avg.findViewById(R.id.lin_slogan)).getChildCount());
    }
}
