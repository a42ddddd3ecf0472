/*
 * Drives the app under Robolectric through login to an image post opened from the Home feed. It
 * checks the post's body text, the like count, the favorite request the server receives, the
 * related work the post opens and the author badge on a reply. Each test owns one ContentFlow,
 * built in the constructor and stopped after the test, and calls start, then login, then taps the
 * feed, in that order.
 */
package com.belratro.xcommunity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;
import com.belratro.xcommunity.ui.home.PostImgDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An image post from the Home feed: its text, like, collect, and the related work it links to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class PostImgTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own flow and none of
     * its state carries over.
     */
    private final ContentFlow flow;

    public PostImgTest() throws Exception {
        flow = new ContentFlow();
    }

    @After
    public void stop() {
        // Runs after every test, passed or failed, so the flow is stopped even when an assertion
        // throws.
        flow.stop();
    }

    @Test
    public void postLikesCollectsAndOpensItsWork() throws Exception {
        flow.start();
        flow.login("13800000002");
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "今天的晚霞");
        // The cast throws ClassCastException if open returns a screen of another class, so a tap
        // that opened the wrong screen fails here.
        PostImgDetailActivity post = (PostImgDetailActivity) flow.open(flow.main, PostImgDetailActivity.class);
        // The returned view is not used; the test only needs the body text to be found under the
        // post's decor view.
        ContentFlow.text(post.getWindow().getDecorView(), "下班路上看到的，整片天都是橙色。");
        TextView like = post.findViewById(R.id.tv_like);
        like.performClick();
        // The ternary turns false into null so await keeps polling, for up to 5000 ms, until the
        // tapped like shows 5.
        StartApp.await(() -> like.getText().toString().equals("5") ? true : null, 5000);
        // Asserted again after the wait, so the test fails here if the count never became 5.
        assertEquals("5", like.getText().toString());
        post.findViewById(R.id.tv_collect).performClick();
        // Collect is checked only by the server having received POST feed/v1/favorite, not by any
        // change on screen.
        StartApp.await(() -> flow.server.requests().contains("POST feed/v1/favorite") ? true : null, 5000);
        assertTrue(flow.server.requests().contains("POST feed/v1/favorite"));

        post.findViewById(R.id.con_related).performClick();
        LightScriptDetailActivity work = (LightScriptDetailActivity) flow.open(post, LightScriptDetailActivity.class);
        // The title 夏夜来信 confirms which work the related block opened.
        ContentFlow.text(work.getWindow().getDecorView(), "夏夜来信");
    }

    /** The post's author (user 1) replied 谢谢！ under a comment: the reply row shows the author badge. */
    @Test
    public void authorsReplyShowsTheAuthorBadge() throws Exception {
        flow.start();
        flow.login("13800000002");
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "今天的晚霞");
        PostImgDetailActivity post = (PostImgDetailActivity) flow.open(flow.main, PostImgDetailActivity.class);
        // getParent gives the reply's row, so the badge is looked up in that row and not in
        // another comment's row.
        View reply = (View) ContentFlow.text(post.getWindow().getDecorView(), "谢谢！").getParent();
        assertEquals(View.VISIBLE, reply.findViewById(R.id.tv_autho_tag).getVisibility());
    }
}
