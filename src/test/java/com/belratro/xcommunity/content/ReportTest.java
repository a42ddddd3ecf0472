/*
 * Logs in, opens an image post and reports it through ComplaintActivity from the more menu, then
 * reports a comment from its long-press menu. What the server receives is read back from
 * flow.server.content.complaints in arrival order: the post's report at index 0, the comment's at
 * index 1. The commit button has a click listener only once the form is ready, so each report
 * waits on hasOnClickListeners before its click.
 */
package com.belratro.xcommunity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.ui.home.ComplaintActivity;
import com.belratro.xcommunity.ui.home.PostImgDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Report a post with a reason, text and a screenshot; a comment is reported as a comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class ReportTest {
    private final ContentFlow flow;

    public ReportTest() throws Exception {
        flow = new ContentFlow();
    }

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void reportPostAndComment() throws Exception {
        flow.start();
        flow.login("13800000001");
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "今天的晚霞");
        PostImgDetailActivity post = (PostImgDetailActivity) flow.open(flow.main, PostImgDetailActivity.class);
        View more = post.findViewById(R.id.img_more);
        // Waits for postDetailBean before opening the menu, so the report acts on a loaded post.
        StartApp.await(() -> post.postDetailBean, 5000);
        more.performClick();
        // flow.popup() gives the popup the more tap showed; tv_complaint is its report entry.
        flow.popup().findViewById(R.id.tv_complaint).performClick();
        ComplaintActivity report = (ComplaintActivity) flow.open(post, ComplaintActivity.class);
        View screen = report.getWindow().getDecorView();
        // The reason 垃圾广告 must be listed before it is tapped below.
        ContentFlow.text(screen, "垃圾广告");
        // No reason chosen yet: the commit button does nothing.
        View commit = report.findViewById(R.id.tv_commit);
        // A missing click listener is how an inactive commit button is checked.
        assertFalse(commit.hasOnClickListeners());
        ContentFlow.tap(screen, "垃圾广告");
        ((EditText) report.findViewById(R.id.et_complain)).setText("一直发广告");
        // The upload tile lives inside the image RecyclerView, so await returns it once
        // findViewById finds it, and only then is it clicked.
        StartApp.<View>await(() -> report.findViewById(R.id.recycler_view_img).findViewById(R.id.tv_upload), 5000).performClick();
        flow.pickImage(report);
        // The upload must reach the server before commit gains its listener; the two waits follow
        // that order.
        StartApp.await(() -> flow.server.requests().contains("POST base/v1/upload") ? true : null, 5000);
        StartApp.await(() -> commit.hasOnClickListeners() ? true : null, 5000);
        commit.performClick();
        StartApp.await(() -> report.isFinishing() ? true : null, 5000);

        // Index 0 is the first report received, the post's.
        JsonObject sent = flow.server.content.complaints.get(0);
        assertEquals(1, sent.get("feed_id").getAsInt());
        // reasons is sent as a JSON array of the chosen reason texts; toString gives that array's
        // JSON form.
        assertEquals("[\"垃圾广告\"]", sent.get("reasons").toString());
        assertTrue(sent.get("content").getAsString().contains("一直发广告"));
        // images carries the uploaded file's server path, which contains /uploads/, not a local
        // path.
        assertTrue(sent.getAsJsonArray("images").get(0).getAsString().contains("/uploads/"));

        // The other user's top-level comment, from its long-press menu.
        ContentFlow.text(post.getWindow().getDecorView(), "好美的晚霞").performLongClick();
        flow.popup().findViewById(R.id.tv_complain).performClick();
        ComplaintActivity comment = (ComplaintActivity) flow.open(post, ComplaintActivity.class);
        // A reason alone makes the comment report sendable; no text or image is added.
        ContentFlow.tap(comment.getWindow().getDecorView(), "垃圾广告");
        View send = comment.findViewById(R.id.tv_commit);
        StartApp.await(() -> send.hasOnClickListeners() ? true : null, 5000);
        send.performClick();
        StartApp.await(() -> comment.isFinishing() ? true : null, 5000);
        // Index 1 is the second report, the comment's.
        sent = flow.server.content.complaints.get(1);
        assertEquals(1, sent.get("comment_id").getAsInt());
        // reply_id is 0 here because the reported comment is top-level.
        assertEquals(0, sent.get("reply_id").getAsInt());
    }
}
