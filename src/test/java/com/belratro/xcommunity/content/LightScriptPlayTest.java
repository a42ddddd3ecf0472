/*
 * Checks what Play does on a light script's detail screen. Each instance starts the app flow and a
 * story server, whose request log shows rooms being made. A logged-in user's tap opens the chat
 * screen on a new room: a game id, a token, a numeric room id, the story's first line and a play
 * report. A guest's tap opens login instead. The number of room requests stays the same and no
 * play is reported.
 */
package com.belratro.xcommunity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;
import com.belratro.xcommunity.ui.login.LoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.yy.imui.play.ChatPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StoryServer;

/**
 * Play: from the Home feed's light script, a phone-logged-in user's Play makes a room on the story hosts
 * (LightScriptPlayAction, GameServer.createRoom, RoomResponseHandler) and opens the story chat on it; a guest's
 * Play goes to the login screen and makes no room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class LightScriptPlayTest {
    private final ContentFlow flow;
    /**
     * Story server for this instance; the tests read its request log to count createRoom calls.
     */
    private final StoryServer story;

    public LightScriptPlayTest() throws Exception {
        flow = new ContentFlow();
        story = StartApp.startStoryServer();
    }

    @After
    public void stop() {
        flow.stop();
    }

    /** The script's detail from the Home feed, and its start bar. */
    private View startBar(String title) throws Exception {
        TabLayout tabs = flow.main.findViewById(R.id.tabLayout);
        // Channel tabs exist only once the channels have loaded, so the test waits for index 1
        // before selecting it.
        StartApp.await(() -> tabs.getTabAt(1), 5000).select();
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), title);
        LightScriptDetailActivity script = (LightScriptDetailActivity) flow.open(flow.main, LightScriptDetailActivity.class);
        // The bar's context is the detail activity, which the tests cast to look for the next
        // started screen.
        return script.findViewById(R.id.fra_unlock);
    }

    @Test
    public void playOpensTheStoryChatOnANewRoom() throws Exception {
        flow.start();
        flow.login("13800000001");
        View bar = startBar("冬日车站");
        ContentFlow.text(bar, bar.getContext().getString(R.string.start));
        bar.performClick();
        ChatPlayActivity play = (ChatPlayActivity) flow.open((LightScriptDetailActivity) bar.getContext(), ChatPlayActivity.class);
        assertEquals("1002", play.getGameId());
        // Long.parseLong throws on a room id that is not a number, so that also fails the test.
        assertTrue(play.token.length() > 0 && Long.parseLong(play.roomId) > 0);
        assertTrue(story.requests().contains("POST /room/createRoom"));
        ContentFlow.text(play.getWindow().getDecorView(), "雪落在空荡的站台上。");
        assertTrue(flow.server.requests().contains("POST feed/v1/reportPlay"));
    }

    @Test
    public void aGuestTappingPlayGoesToLogin() throws Exception {
        flow.start();
        // The count is taken before the tap, so only rooms made by this test's tap would change
        // it.
        int rooms = (int) story.requests().stream().filter("POST /room/createRoom"::equals).count();
        View bar = startBar("冬日车站");
        ContentFlow.text(bar, bar.getContext().getString(R.string.start));
        bar.performClick();
        flow.open((LightScriptDetailActivity) bar.getContext(), LoginActivity.class);
        // An unchanged count means the guest's tap made no room.
        assertEquals(rooms, story.requests().stream().filter("POST /room/createRoom"::equals).count());
        assertFalse(flow.server.requests().contains("POST feed/v1/reportPlay"));
    }
}
