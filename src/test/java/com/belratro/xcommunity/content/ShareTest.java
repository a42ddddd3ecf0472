/*
 * Covers three sharing flows from the second Home tab. The first sends an AVG work to an IM
 * friend, checks the card message that reaches the friend's log, then opens the work from the
 * sender's chat. The second builds a poster for an interactive fiction through
 * SharePosterActivity.FACTORY and saves it; the third checks that a reused friend row in
 * ShareToFriendActivity drops its tick. Only the first test starts the IM side with withIm() and
 * waits for user 1 to be online before sharing.
 */
package com.belratro.xcommunity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.net.api.ShareSuccessApi;
import com.belratro.xcommunity.net.bean.CustomData;
import com.belratro.xcommunity.net.bean.FollowBean;
import com.belratro.xcommunity.ui.home.AvgDetailActivity;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;
import com.belratro.xcommunity.ui.home.SharePosterActivity;
import com.belratro.xcommunity.ui.home.ShareToFriendActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.yy.imui.chat.ChatActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.telegram.net.RpcStructure;

/**
 * A work shared to an IM friend arrives in their chat as a card, and the card opens that work; a work's
 * poster (SharePosterActivity, which nothing in this version opens: started by the intent it reads) shows the work
 * and is saved to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class ShareTest {
    private final ContentFlow flow;

    public ShareTest() throws Exception {
        flow = new ContentFlow();
    }

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void workCardToFriendOpensTheWork() throws Exception {
        // withIm() is chained before start(), so the IM side runs with this flow; the other two
        // tests do not start it.
        flow.withIm().start();
        flow.login("13800000001");
        // Up to 30 s for user 1 to be online on the IM side, since the card is sent over that
        // link.
        StartApp.await(() -> flow.im.online(1) ? true : null, 30000);
        ((TabLayout) flow.main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "星轨列车");
        AvgDetailActivity avg = (AvgDetailActivity) flow.open(flow.main, AvgDetailActivity.class);
        // Waits for mAVGDetailBean before tapping share, so the shared card carries the loaded
        // work.
        StartApp.await(() -> avg.mAVGDetailBean, 5000);
        avg.findViewById(R.id.iv_share).performClick();
        ShareToFriendActivity share = (ShareToFriendActivity) flow.open(avg, ShareToFriendActivity.class);
        ContentFlow.tap(share.getWindow().getDecorView(), "北巷");
        View commit = share.findViewById(R.id.tv_commit);
        // Commit gets its listener only after a friend is picked, so it is awaited before the
        // click.
        StartApp.await(() -> commit.hasOnClickListeners() ? true : null, 5000);
        commit.performClick();
        // Polls user 2's message log until one message has the card's media constructor; the
        // lambda returns the whole log, so received is the log, not the card.
        List<RpcStructure.DialogMessage> received = StartApp.await(() -> {
            List<RpcStructure.DialogMessage> log = flow.im.log(2);
            return log.stream().anyMatch(m -> m.getMediaConstructor() == CustomData.Companion.getMediaConstructor2()) ? log : null;
        }, 10000);
        // The same filter as the wait picks the first card out of the log.
        RpcStructure.DialogMessage card = received.stream()
                .filter(m -> m.getMediaConstructor() == CustomData.Companion.getMediaConstructor2()).findFirst().get();
        // The card's media attribute is JSON, and its feed_id must be 103, the id of the work
        // shared above.
        assertEquals(103, JsonParser.parseString(card.getMediaAttribute()).getAsJsonObject().get("feed_id").getAsInt());

        // The sender's chat with that friend shows the card; tapping it opens the work.
        ChatActivity chat = (ChatActivity) flow.open(new Intent(flow.app, ChatActivity.class).putExtra("dialogId", 2L));
        ContentFlow.tap(chat.getWindow().getDecorView(), "星轨列车");
        AvgDetailActivity opened = (AvgDetailActivity) flow.open(chat, AvgDetailActivity.class);
        // The work the card opens must have id 103, the feed_id the card carried.
        assertEquals(103, opened.getFeedsId());
    }

    @Test
    public void posterShowsTheWorkAndSaves() throws Exception {
        flow.start();
        flow.login("13800000001");
        ((TabLayout) flow.main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "雾港");
        InteractiveFictionDetailActivity fiction =
                (InteractiveFictionDetailActivity) flow.open(flow.main, InteractiveFictionDetailActivity.class);
        // Waits for the description so fiction.getBean() holds the loaded work before it is passed
        // to the poster.
        ContentFlow.text(fiction.getWindow().getDecorView(), "雾港的每个选择都会留下痕迹。");
        SharePosterActivity poster = (SharePosterActivity) flow.open(SharePosterActivity.FACTORY.buildIntent(
                flow.app, fiction.getBean(), ShareSuccessApi.ShareSource.COMMON));

        // The three texts are searched only inside con_poster, so matching text elsewhere on the
        // screen does not count.
        View card = poster.findViewById(R.id.con_poster);
        ContentFlow.text(card, "雾港");
        ContentFlow.text(card, "北巷");
        ContentFlow.text(card, "雾港的每个选择都会留下痕迹。");
        assertNotNull("no QR code of the share link", ((ImageView) poster.findViewById(R.id.img_icon)).getDrawable());
        // Today's first share pays the config's reward: 5 gold.
        ContentFlow.text(poster.findViewById(R.id.lin_tips), "5");

        // The storage permission is granted through the shadow before the tap, so the save does
        // not stop at a permission check.
        shadowOf(flow.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        poster.findViewById(R.id.tv_save).performClick();
        // Success is read from the latest toast, whose view must show the ischange_text_20 string.
        ContentFlow.text(ShadowToast.getLatestToast().getView(), poster.getString(R.string.ischange_text_20));
    }

    @Test
    public void friendRowShowsItsOwnTickWhenBoundAgain() throws Exception {
        flow.start();
        flow.login("13800000001");
        ((TabLayout) flow.main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "星轨列车");
        AvgDetailActivity avg = (AvgDetailActivity) flow.open(flow.main, AvgDetailActivity.class);
        StartApp.await(() -> avg.mAVGDetailBean, 5000);
        avg.findViewById(R.id.iv_share).performClick();
        ShareToFriendActivity share = (ShareToFriendActivity) flow.open(avg, ShareToFriendActivity.class);
        ContentFlow.tap(share.getWindow().getDecorView(), "北巷");
        // The ticked row is bound again for a friend who is not picked, as when the list scrolls.
        share.getAdapter().submitList(List.of(new FollowBean("", true, true, true, "", 0L, "南街", 9)));
        ContentFlow.text(share.getWindow().getDecorView(), "南街");
        // With one row left, findViewById returns that row's tick image.
        ImageView tick = share.findViewById(R.id.img_sel);
        // getCreatedFromResId names the resource the drawable came from: it must be ic_sel_no, not
        // the ticked image from the earlier bind.
        assertEquals(R.mipmap.ic_sel_no, shadowOf(tick.getDrawable()).getCreatedFromResId());
    }
}
