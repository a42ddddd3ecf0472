package com.belratro.xcommunity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.databinding.ActivityPostimgBinding;
import com.belratro.xcommunity.ui.home.PostImgDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job C17: the comments of a post: read, write, reply, like, copy and delete; an empty comment is not sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class CommentsTest {
    private final ContentFlow flow;

    public CommentsTest() throws Exception {
        flow = new ContentFlow();
    }

    @After
    public void stop() {
        flow.stop();
    }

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
        ContentFlow.text(screen, "好美的晚霞");
        ContentFlow.text(screen, "谢谢！");

        ((ActivityPostimgBinding) post.getBinding()).tvComment.performClick();
        write(post, "");
        StartApp.await(() -> null, 300);
        assertFalse(flow.server.requests().contains("POST feed/v1/comment"));
        write(post, "晚霞真好看");
        ContentFlow.text(screen, "晚霞真好看");

        // Reply to the other user's comment, and like it.
        View comment = (View) ContentFlow.text(screen, "好美的晚霞").getParent();
        ContentFlow.child(comment, R.id.tv_to_reply).performClick();
        write(post, "明天还会有");
        ContentFlow.text(screen, "明天还会有");
        StartApp.await(() -> null, 500);
        comment = (View) ContentFlow.text(screen, "好美的晚霞").getParent();
        ContentFlow.child(comment, R.id.tv_comment_like_num).performClick();
        StartApp.await(() -> flow.server.requests().contains("POST feed/v1/like") ? true : null, 5000);

        // Long press: copy the other user's comment; delete an own reply.
        ContentFlow.text(screen, "好美的晚霞").performLongClick();
        flow.popup().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) post.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("好美的晚霞"));
        ContentFlow.text(screen, "明天还会有").performLongClick();
        flow.popup().findViewById(R.id.tv_del).performClick();
        StartApp.await(() -> ContentFlow.find(screen, "明天还会有") == null ? true : null, 5000);
        assertNull(ContentFlow.find(screen, "明天还会有"));
        assertTrue(flow.server.requests().contains("DELETE feed/v1/reply"));
        assertEquals(flow.server.requests().toString(), 3, flow.server.requests().stream().filter(r -> r.startsWith("POST feed/v1/")).count());
    }
}
