/*
 * Opens a video post from the Home feed and checks, through the VideoPlayerManager.INSTANCE
 * singleton, that its video plays, stops when the screen pauses and plays again on resume. It also
 * checks the like count, the comment panel with its GET request, and the author badge on a new
 * comment. Each test builds its own ContentFlow, stopped after the test, and calls start, login
 * and the feed tap in that order.
 */
package com.belratro.xcommunity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.ui.home.PostVideoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.video.VideoPlayerManager;

/** A video post plays while its screen is in front, takes a like and opens its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class PostVideoTest {
    private final ContentFlow flow;

    public PostVideoTest() throws Exception {
        flow = new ContentFlow();
    }

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void videoPlaysWhileShownAndTakesALike() throws Exception {
        flow.start();
        flow.login("13800000002");
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "雨中的老街");
        PostVideoDetailActivity post = (PostVideoDetailActivity) flow.open(flow.main, PostVideoDetailActivity.class);
        ContentFlow.text(post.findViewById(R.id.tv_title), "雨中的老街");
        // Playback begins after the screen opens, so the test waits on isPlaying before reading
        // the player state.
        StartApp.await(() -> VideoPlayerManager.INSTANCE.isPlaying() ? true : null, 5000);
        // The current video id is the full URL, the server's base URL joined with the post's video
        // path, so a post that points at another file fails here.
        assertEquals(flow.server.url() + "xcommunity/video/street.mp4", VideoPlayerManager.INSTANCE.getCurrentVideoId());
        assertTrue(VideoPlayerManager.INSTANCE.isPlaying());

        TextView like = post.findViewById(R.id.tv_like);
        like.performClick();
        // Polls up to 5000 ms until the tapped like shows 3.
        StartApp.await(() -> like.getText().toString().equals("3") ? true : null, 5000);
        assertEquals("3", like.getText().toString());

        // 评论 opens the comment panel and loads its comments.
        post.findViewById(R.id.tv_comment).performClick();
        // The wait is on the request; isShown, checked once afterwards, is true only if the panel
        // and every parent are visible.
        StartApp.await(() -> flow.server.requests().contains("GET feed/v1/comments") ? true : null, 5000);
        assertTrue(post.findViewById(R.id.con_comment).isShown());
        assertTrue(flow.server.requests().contains("GET feed/v1/comments"));

        // The last entry of flow.opened is the post screen, the most recently opened; pausing it
        // must stop the player at once, since the assertion follows with no wait.
        flow.opened.get(flow.opened.size() - 1).pause();
        assertFalse(VideoPlayerManager.INSTANCE.isPlaying());
        // Back in front, the video plays on.
        flow.opened.get(flow.opened.size() - 1).resume();
        // Like the pause, the resume must restart playback at once, because isPlaying is read with
        // no wait.
        assertTrue(VideoPlayerManager.INSTANCE.isPlaying());
    }

    /** The post's author (user 1) comments on the video: the comment row shows the author badge. */
    @Test
    public void authorsCommentShowsTheAuthorBadge() throws Exception {
        flow.start();
        // Logs in with 13800000001 here rather than 13800000002, so the comment comes from the
        // author account.
        flow.login("13800000001");
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "雨中的老街");
        PostVideoDetailActivity post = (PostVideoDetailActivity) flow.open(flow.main, PostVideoDetailActivity.class);
        // Waits until postDetail is non-null, so the comment is sent only after the post has
        // loaded.
        StartApp.await(() -> post.postDetail, 5000);
        post.findViewById(R.id.tv_comment).performClick();
        ((EditText) post.findViewById(R.id.ed_comment2)).setText("雨停了");
        post.findViewById(R.id.bt_commit2).performClick();
        // text must find the new comment on the open screen; its parent is the comment's row that
        // holds the badge.
        View comment = (View) ContentFlow.text(post.getWindow().getDecorView(), "雨停了").getParent();
        assertEquals(View.VISIBLE, comment.findViewById(R.id.tv_autho_tag).getVisibility());
    }
}
