/*
 * Exercises a seeded post's comments on PostImgDetailActivity on Robolectric. Each test starts the
 * app through ContentFlow, usually logs a phone in, taps the post in the Home feed and opens its
 * detail. The tall screen qualifier lays out the header and the comments, so text lookups can
 * reach them. write fills the publish view's box and presses commit once the box is open. Results
 * are checked on screen through ContentFlow and on the server through its request log.
 */
package com.belratro.xcommunity.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.databinding.ActivityPostimgBinding;
import com.belratro.xcommunity.ui.home.PostImgDetailActivity;
import com.belratro.xcommunity.ui.widget.PublishCommentView;

import app.ui.layout.KeyboardWatcher;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The comments of a post: read, write (with a picture), reply, like, copy and delete; an empty comment is not sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class CommentsTest {
    /**
     * A new flow, with its own server, for each test instance.
     */
    private final ContentFlow flow;

    public CommentsTest() throws Exception {
        flow = new ContentFlow();
    }

    @After
    public void stop() {
        flow.stop();
    }

    /**
     * Sets the text directly instead of typing, then commits; the publish view must already be
     * open, through tvComment or a row's reply button.
     */
    private static void write(PostImgDetailActivity post, String text) {
        View publish = post.findViewById(R.id.publish_comment_view);
        ((EditText) publish.findViewById(R.id.ed_replycomment)).setText(text);
        publish.findViewById(R.id.bt_commit).performClick();
    }

    @Test
    public void writeReplyLikeCopyAndDelete() throws Exception {
        flow.start();
        flow.login("13800000001");
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "今天的晚霞");
        PostImgDetailActivity post = (PostImgDetailActivity) flow.open(flow.main, PostImgDetailActivity.class);
        View screen = post.getWindow().getDecorView();
        // Both seeded texts must be on screen before anything is written.
        ContentFlow.text(screen, "好美的晚霞");
        ContentFlow.text(screen, "谢谢！");

        ((ActivityPostimgBinding) post.getBinding()).tvComment.performClick();
        // An empty comment is committed first; after 300 ms there must still be no comment
        // request.
        write(post, "");
        StartApp.await(() -> null, 300);
        assertFalse(flow.server.requests().contains("POST feed/v1/comment"));
        write(post, "晚霞真好看");
        // Waits up to 10 s for the new comment to show.
        ContentFlow.text(screen, "晚霞真好看");

        // Reply to the other user's comment, and like it.
        View comment = (View) ContentFlow.text(screen, "好美的晚霞").getParent();
        // child takes the row's own reply button, not one inside the row's nested reply list.
        ContentFlow.child(comment, R.id.tv_to_reply).performClick();
        write(post, "明天还会有");
        ContentFlow.text(screen, "明天还会有");
        StartApp.await(() -> null, 500);
        comment = (View) ContentFlow.text(screen, "好美的晚霞").getParent();
        ContentFlow.child(comment, R.id.tv_comment_like_num).performClick();
        // Polls until the like request has reached the server.
        StartApp.await(() -> flow.server.requests().contains("POST feed/v1/like") ? true : null, 5000);

        // Long press: copy the other user's comment; delete an own reply.
        ContentFlow.text(screen, "好美的晚霞").performLongClick();
        // The long press shows a popup; copy puts the comment's text on the clipboard.
        flow.popup().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) post.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("好美的晚霞"));
        ContentFlow.text(screen, "明天还会有").performLongClick();
        // On the user's own reply the popup offers delete.
        flow.popup().findViewById(R.id.tv_del).performClick();
        StartApp.await(() -> ContentFlow.find(screen, "明天还会有") == null ? true : null, 5000);
        assertNull(ContentFlow.find(screen, "明天还会有"));
        assertTrue(flow.server.requests().contains("DELETE feed/v1/reply"));
        // Three POSTs under feed/v1/: the comment, the reply and the like; the empty commit added
        // none. The message lists every request.
        assertEquals(flow.server.requests().toString(), 3, flow.server.requests().stream().filter(r -> r.startsWith("POST feed/v1/")).count());
    }

    /** The comments' times: a seed comment's day (2025-12-06, sent in milliseconds), a new one's "just now". */
    @Test
    public void commentDates() throws Exception {
        flow.start();
        flow.login("13800000001");
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "今天的晚霞");
        PostImgDetailActivity post = (PostImgDetailActivity) flow.open(flow.main, PostImgDetailActivity.class);
        View screen = post.getWindow().getDecorView();
        // The comment text's parent is its row, which holds the author info line.
        View seeded = (View) ContentFlow.text(screen, "好美的晚霞").getParent();
        String seedDate = ((TextView) ContentFlow.child(seeded, R.id.tv_author_info)).getText().toString();
        // The seeded comment is dated 2025-12-06, sent in milliseconds, and its row must show
        // 12-06.
        assertTrue(seedDate, seedDate.contains("12-06"));
        ((ActivityPostimgBinding) post.getBinding()).tvComment.performClick();
        write(post, "晚霞真好看");
        View mine = (View) ContentFlow.text(screen, "晚霞真好看").getParent();
        String now = ((TextView) ContentFlow.child(mine, R.id.tv_author_info)).getText().toString();
        // A comment just written shows the app's just-now text first.
        assertTrue(now, now.startsWith(post.getString(R.string.just)));
    }

    @Test
    public void commentWithAPicture() throws Exception {
        flow.start();
        flow.login("13800000002");
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "今天的晚霞");
        PostImgDetailActivity post = (PostImgDetailActivity) flow.open(flow.main, PostImgDetailActivity.class);
        // Waits for the post to load before opening the comment box.
        StartApp.await(() -> post.postDetailBean, 5000);
        ((ActivityPostimgBinding) post.getBinding()).tvComment.performClick();
        PublishCommentView publish = post.findViewById(R.id.publish_comment_view);
        publish.findViewById(R.id.img_sel).performClick();
        // The picture button starts a GET_CONTENT pick for result; other started activities are
        // skipped while polling.
        ShadowActivity.IntentForResult pick = StartApp.await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(post).getNextStartedActivityForResult();
            return next != null && Intent.ACTION_GET_CONTENT.equals(next.intent.getAction()) ? next : null;
        }, 5000);
        // The bytes are never decoded as an image, only compared after the upload.
        byte[] picture = "a sunset".getBytes(StandardCharsets.UTF_8);
        File file = File.createTempFile("sunset", ".png");
        Files.write(file.toPath(), picture);
        // Answers the pick with a file Uri, as a picker app would.
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Polls up to 10 s for the URL the publish view keeps once the upload ends.
        String url = StartApp.await(publish::getFileUrl, 10000);
        assertNotNull("no picture uploaded; requests " + flow.server.requests() + ", toast " + ShadowToast.getTextOfLatestToast(), url);
        // Reads the uploaded object back: it must match the picked bytes exactly.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
        write(post, "配一张图");
        View row = (View) ContentFlow.text(post.getWindow().getDecorView(), "配一张图").getParent();
        // The sent comment's row shows its picture.
        assertEquals(View.VISIBLE, ContentFlow.child(row, R.id.img_comment).getVisibility());
    }

    /** The comment box's keyboard watcher: its first layout, with no keyboard open, reports no keyboard. */
    @Test
    public void firstLayoutReportsNoKeyboard() throws Exception {
        flow.start();
        flow.login("13800000001");
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "今天的晚霞");
        PostImgDetailActivity post = (PostImgDetailActivity) flow.open(flow.main, PostImgDetailActivity.class);
        // A second watcher on the same screen, so its listener records only this test's events.
        KeyboardWatcher watcher = new KeyboardWatcher(post);
        List<String> events = new ArrayList<>();
        watcher.listener = new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden() {
                events.add("hidden");
            }

            @Override
            public void onKeyboardShown() {
                events.add("shown");
            }
        };
        // Forces a layout pass that the watcher observes.
        post.getWindow().getDecorView().requestLayout();
        // A positive lastHeight shows that at least one layout was measured.
        StartApp.await(() -> watcher.lastHeight > 0 ? true : null, 2000);
        assertTrue(watcher.lastHeight > 0);
        // The first layout has nothing to compare with, so it must report neither shown nor
        // hidden.
        assertTrue(events.toString(), events.isEmpty());
    }
}
