package com.belratro.xcommunity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.ui.home.EpisodePlayActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A short drama from the Home feed: episodes play one by one and report their play after 15 s; the
 * episode grid; collect; like and unlike; a locked episode unlocked with stones; the collect tip's 去看看 opens
 * Mine's collected tab; opened by an episode id, its episode shows first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class DramaTest {
    private final ContentFlow flow;

    public DramaTest() throws Exception {
        flow = new ContentFlow();
    }

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void episodesPlayReportUnlockAndCollect() throws Exception {
        flow.start();
        flow.login("13800000001");
        ((TabLayout) flow.main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The drama's own card (its one-word line): the recommend card of the same title opens an episode.
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "重回那条老街");
        EpisodePlayActivity drama = (EpisodePlayActivity) flow.open(flow.main, EpisodePlayActivity.class);
        View screen = drama.getWindow().getDecorView();
        ContentFlow.text(screen, "1 | 回到老街");
        StartApp.await(() -> flow.server.requests().contains("POST feed/v1/reportPlay") ? true : null, 20000);
        assertTrue(flow.server.requests().contains("POST feed/v1/reportPlay"));

        drama.findViewById(R.id.imgCollect).performClick();
        StartApp.await(() -> flow.server.requests().contains("POST feed/v1/favorite") ? true : null, 5000);
        assertTrue(flow.server.requests().contains("POST feed/v1/favorite"));
        // A like is kept: the drama opened again shows its new count, and its unlike leaves the count where it was.
        TextView likes = drama.findViewById(R.id.tvLikeNum);
        String before = likes.getText().toString();
        drama.findViewById(R.id.imgLike).performClick();
        StartApp.await(() -> before.equals(likes.getText().toString()) ? null : true, 5000);
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "重回那条老街");
        EpisodePlayActivity again = (EpisodePlayActivity) flow.open(flow.main, EpisodePlayActivity.class);
        TextView kept = again.findViewById(R.id.tvLikeNum);
        StartApp.await(() -> kept.getText().toString().equals(likes.getText().toString()) ? true : null, 5000);
        assertEquals(likes.getText().toString(), kept.getText().toString());
        again.findViewById(R.id.imgLike).performClick();
        StartApp.await(() -> before.equals(kept.getText().toString()) ? true : null, 5000);
        assertEquals(before, kept.getText().toString());

        // The episode grid: pick the third, locked episode, and unlock it with stones.
        drama.findViewById(R.id.con_bottom).performClick();
        ContentFlow.tap(flow.popup(), "3");
        ViewPager2 pager = drama.findViewById(R.id.viewpager2);
        StartApp.await(() -> pager.getCurrentItem() == 2 ? true : null, 5000);
        flow.popup().findViewById(R.id.tv_unlock).performClick();
        ContentFlow.text(screen, "3 | 那年夏天");
        assertTrue(flow.server.requests().contains("POST stone/v1/exchange"));

        // The collect tip's 去看看 opens Mine on its collected tab, though Mine was never opened.
        drama.findViewById(R.id.tv_tosee).performClick();
        StartApp.await(() -> flow.main.mineTab.collectFragment.isVisible() ? true : null, 5000);
        assertTrue(flow.main.mineTab.isVisible() && flow.main.mineTab.collectFragment.isVisible());
    }

    @Test
    public void openedByEpisodeShowsThatEpisode() throws Exception {
        flow.start();
        // The recommend channel's card of a drama's unlocked episode opens the drama by that episode's id.
        ((TabLayout) flow.main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "第2集 旧照片");
        EpisodePlayActivity drama = (EpisodePlayActivity) flow.open(flow.main, EpisodePlayActivity.class);
        ViewPager2 pager = drama.findViewById(R.id.viewpager2);
        StartApp.await(() -> pager.getAdapter() != null ? true : null, 5000);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void openedByEpisodeCollectsItsDrama() throws Exception {
        flow.start();
        flow.login("13800000001");
        ((TabLayout) flow.main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "第2集 旧照片");
        EpisodePlayActivity drama = (EpisodePlayActivity) flow.open(flow.main, EpisodePlayActivity.class);
        View collect = StartApp.await(() -> {
            View view = drama.findViewById(R.id.imgCollect);
            return view != null && view.hasOnClickListeners() ? view : null;
        }, 5000);
        TextView count = drama.findViewById(R.id.tvCollectNum);
        String before = count.getText().toString();
        collect.performClick();
        StartApp.await(() -> before.equals(count.getText().toString()) ? null : true, 5000);
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), count.getText().toString());
    }
}
