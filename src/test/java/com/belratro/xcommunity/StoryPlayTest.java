package com.belratro.xcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.net.bean.User;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.belratro.xcommunity.ui.login.LoginViewModel;
import com.alibaba.fastjson.JSON;
import com.ixvozo.server.message.receive.DialogueReceiveMessage;
import com.ixvozo.server.sdk.model.RoomResponse;
import com.ixvozo.server.system.GameServer;
import com.yy.comm.utils.SharedPreferencesUtils;
import com.yy.imui.R;
import com.yy.imui.databinding.ActivityChatPlayBinding;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.play.ChatPlayActivity;
import com.yy.imui.play.ChatPlayActivityViewModel;
import com.yy.comm.base.dialog.AlertItemDialog;
import com.yy.imui.chat.widget.cell.ChatTextCell;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.audio.AudioPlayerCallback;
import app.chat2.ChatModel;
import app.ui.layout.SessionPrefs;
import ui.spans.ConfirmDialog;
import server.ApiServer;
import server.ImServer;

/**
 * A light script played in ChatPlayActivity through every node type of the seed story to its end, by a
 * user who logged in by phone; and a sensitive word typed in the play chat is not sent. In the play chat: the
 * menu of the player's own text row.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryPlayTest {
    static final String PHONE = "13800000001";
    private ApiServer server;
    private ImServer im;
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StartApp.startServer();
        im = StartApp.startImServer(server);
        StartApp.startStoryServer().useIm(im);
        SessionPrefs.getUserLiveData().setValue(new User());
        // The host's media player has no decoder: every clip (background music, speech) plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stop() throws Exception {
        im.stop();
        server.stop();
        StartApp.freshInstall();
    }

    /**
     * The app from its launcher (consent, guest login) up to the main screen's start, then the phone login the
     * login screen runs (LoginViewModel: code from user/v1/smsCode, then user/v1/login).
     */
    static void loggedIn(ApiServer server, Application app) throws InterruptedException {
        ActivityController<? extends Activity> splash = StartApp.launch(app);
        assertNotNull("no main screen; requests: " + server.requests(), StartApp.signIn(app, splash.get()));
        splash.pause().stop().destroy();
        LoginViewModel login = new LoginViewModel();
        login.requestVerificationCode(ApplicationLifecycle.getInstance(), PHONE);
        String code = StartApp.await(() -> server.smsCode(PHONE), 10000);
        login.login(ApplicationLifecycle.getInstance(), PHONE, code);
        assertNotNull(StartApp.await(() -> SessionPrefs.isLoggedIn() ? Boolean.TRUE : null, 10000));
    }

    /** The play screen as RoomResponseHandler opens it for a room the engine made for the script (project 1001). */
    static ChatPlayActivity openPlay(Application from) throws InterruptedException {
        GameServer.GameServerResponse<RoomResponse> room = StoryEngineTest.call(cb -> GameServer.INSTANCE.createRoom("1001",
                "夏夜来信", SessionPrefs.getUserId(), Long.parseLong(SessionPrefs.getImDeviceId()),
                Long.parseLong(SessionPrefs.getImSessionId()), "夏夜来信", cb));
        Intent intent = new Intent(from, ChatPlayActivity.class);
        intent.putExtra("gameId", "1001");
        intent.putExtra("token", room.getData().token);
        intent.putExtra("roomId", String.valueOf(room.getData().roomId));
        return Robolectric.buildActivity(ChatPlayActivity.class, intent).setup().get();
    }

    private static void waitFor(Supplier<Boolean> condition, String what) throws InterruptedException {
        assertNotNull(what, StartApp.await(() -> condition.get() ? Boolean.TRUE : null, 15000));
    }

    /** A tap as a player makes it: the screen ignores a tap on a control within 500 ms (wall clock) of the last. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(510);
        view.performClick();
    }

    private static View choice(ActivityChatPlayBinding binding, String title) {
        RecyclerView list = binding.recyclerViewChoice;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void playsTheStoryToItsEnd() throws Exception {
        loggedIn(server, app);
        ChatPlayActivity play = openPlay(app);
        ActivityChatPlayBinding binding = play.getBinding();
        waitFor(() -> StartApp.screenText(play).contains("夜里十点，一封旧信被塞进门缝。"), "the intro");
        tap(binding.btnContinue);
        waitFor(() -> choice(binding, "林夏") != null, "the role choice");
        tap(choice(binding, "林夏"));
        waitFor(() -> StartApp.screenText(play).contains("信封上的字迹很熟悉。"), "the narration");
        tap(binding.btnContinue);
        waitFor(() -> binding.textMineDialogue.getVisibility() == View.VISIBLE, "the player's line");
        assertEquals("（愣住）你怎么来了？", binding.textMineDialogue.getText().toString());
        tap(binding.textMineDialogue);
        waitFor(() -> binding.btnContinue.getVisibility() == View.VISIBLE, "continue");
        tap(binding.btnContinue);
        waitFor(() -> choice(binding, "跟他去天台") != null, "the branch choice");
        tap(choice(binding, "跟他去天台"));
        // The branch leads into a dialogue node that opens with the player's line: it waits for a tap.
        waitFor(() -> binding.textMineDialogue.getVisibility() == View.VISIBLE, "the player's line after the branch");
        assertEquals("嗯。", binding.textMineDialogue.getText().toString());
        tap(binding.textMineDialogue);
        // The AI node: its group is made on the IM stand-in, the opening line comes, then the player writes.
        tap(binding.btnContinue);
        waitFor(() -> StartApp.screenText(play).contains("天台上风很大，城市的灯还亮着。"), "the AI node's background");
        // The background picture covers the screen, not a square of its width.
        assertTrue(binding.imgChatBg.getHeight() >= binding.getRoot().getHeight());
        assertNotNull(StartApp.await(() -> im.group(play.dialogId), 5000));
        tap(binding.btnContinue);
        waitFor(() -> binding.layoutSendMsg.layoutSendMsgBar.getVisibility() == View.VISIBLE, "the send bar");
        binding.layoutSendMsg.sendEdt.setText("你为什么寄信？");
        tap(binding.layoutSendMsg.sendBtn);
        waitFor(() -> StartApp.screenText(play).contains("你说「你为什么寄信？」，我听见了。"), "the role's reply");
        // The judge ends the task and raises the node's variable.
        waitFor(() -> binding.layoutTaskDone.getVisibility() == View.VISIBLE, "the task done");
        assertTrue(binding.tvHeaderSub.getText().toString().contains("勇气：1"));
        tap(binding.layoutTaskDone);
        waitFor(() -> StartApp.screenText(play).contains("你们把信读完了。"), "the end");
        assertEquals(View.GONE, binding.btnContinue.getVisibility());
        assertFalse(StartApp.screenText(play), StartApp.screenText(play).contains("\"type\""));
    }

    /** Two role lines with their voices arriving together (one sync): each voice plays to its end, in order. */
    @Test
    public void twoVoicedLinesArrivingTogetherBothPlay() throws Exception {
        loggedIn(server, app);
        ChatPlayActivity play = openPlay(app);
        List<Long> finished = new ArrayList<>();
        ChatPlayActivityViewModel model = play.getViewModel();
        // Ahead of the screen's own callback, which moves on to the next clip at completion.
        model.audioPlayer.listeners.add(0, new AudioPlayerCallback() {
            public void onStart() {}
            public void onStop() {}
            public void onPreparing() {}
            public void onProgress() {}
            public void onError(String audioUrl) {}
            public void onComplete() {
                finished.add(model.currentAudio.dialogueId);
            }
        });
        List<LMessage> lines = new ArrayList<>();
        for (long id = 901; id <= 902; id++) {
            DialogueReceiveMessage line = new DialogueReceiveMessage();
            line.setRoleId(7);
            line.setContent("第" + id + "句");
            line.setDubbingUrl("http://127.0.0.1/media/line" + id + ".mp3");
            line.setDubbingVolume(100);
            LMessage message = new LMessage();
            message.msgId = id;
            message.localId = id;
            message.dialogId = play.dialogId;
            message.mediaConstructor = 1006005;
            message.mediaAttribute = JSON.toJSONString(line);
            lines.add(message);
        }
        play.appendMessages(lines);
        StartApp.await(() -> finished.size() == 2 ? Boolean.TRUE : null, 15000);
        assertEquals(List.of(901L, 902L), finished);
    }

    /**
     * In the story chat: the player's line in the AI node is a text row; its menu offers no Reply, its Recall first
     * explains itself, then recalls.
     */
    @Test
    public void ownLineMenuRecallExplains() throws Exception {
        loggedIn(server, app);
        ChatPlayActivity play = openPlay(app);
        ActivityChatPlayBinding binding = play.getBinding();
        waitFor(() -> StartApp.screenText(play).contains("夜里十点，一封旧信被塞进门缝。"), "the intro");
        tap(binding.btnContinue);
        waitFor(() -> choice(binding, "林夏") != null, "the role choice");
        tap(choice(binding, "林夏"));
        waitFor(() -> StartApp.screenText(play).contains("信封上的字迹很熟悉。"), "the narration");
        tap(binding.btnContinue);
        waitFor(() -> binding.textMineDialogue.getVisibility() == View.VISIBLE, "the player's line");
        tap(binding.textMineDialogue);
        waitFor(() -> binding.btnContinue.getVisibility() == View.VISIBLE, "continue");
        tap(binding.btnContinue);
        waitFor(() -> choice(binding, "跟他去天台") != null, "the branch choice");
        tap(choice(binding, "跟他去天台"));
        waitFor(() -> binding.textMineDialogue.getVisibility() == View.VISIBLE, "the player's line after the branch");
        tap(binding.textMineDialogue);
        tap(binding.btnContinue);
        waitFor(() -> StartApp.screenText(play).contains("天台上风很大，城市的灯还亮着。"), "the AI node's background");
        tap(binding.btnContinue);
        waitFor(() -> binding.layoutSendMsg.layoutSendMsgBar.getVisibility() == View.VISIBLE, "the send bar");
        binding.layoutSendMsg.sendEdt.setText("还记得吗？");
        tap(binding.layoutSendMsg.sendBtn);

        Supplier<ChatTextCell> row = () -> {
            for (int i = 0; i < binding.chatList.getChildCount(); i++) {
                View cell = binding.chatList.getChildAt(i);
                if (cell instanceof ChatTextCell && "还记得吗？".equals(((ChatTextCell) cell).message.msgPostContent)
                        && ((ChatTextCell) cell).message.sendState == 1) {
                    return (ChatTextCell) cell;
                }
            }
            return null;
        };
        waitFor(() -> row.get() != null, "the player's text row");
        row.get().bubble.getContentContainer().performLongClick();
        AlertItemDialog menu = (AlertItemDialog) ShadowDialog.getLatestDialog();
        // Only ChatActivity takes a reply.
        assertFalse(menu.items.contains(play.getString(R.string.Reply)));
        int recall = menu.items.indexOf(play.getString(R.string.Recall));
        menu.listView.performItemClick(menu.listView.getAdapter().getView(recall, null, menu.listView), recall, recall);
        assertEquals(play.getString(R.string.RecallTip), ((ConfirmDialog) ShadowDialog.getLatestDialog()).message);
        long mine = row.get().message.msgId;
        long me = row.get().message.srcId;
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        waitFor(() -> im.log(me).stream().anyMatch(m -> m.getSenderCategory() == 1
                && m.getMsgPreContent().contains("\"msgId\":" + mine)), "the recall");
    }

    @Test
    public void aSensitiveWordIsNotSent() throws Exception {
        loggedIn(server, app);
        ChatPlayActivity play = openPlay(app);
        SharedPreferencesUtils.putString(app, "sensitiveWordsList", "[\"违禁\"]");
        ChatModel.sensitiveWords = null;
        ActivityChatPlayBinding binding = play.getBinding();
        binding.layoutSendMsg.sendEdt.setText("这是违禁词");
        binding.layoutSendMsg.sendBtn.performClick();
        StartApp.await(() -> null, 300);
        assertEquals(play.getString(R.string.SensitiveWordHint), ShadowToast.getTextOfLatestToast());
        assertEquals("这是违禁词", binding.layoutSendMsg.sendEdt.getText().toString());
        assertTrue(play.messages.stream().noneMatch(m -> "这是违禁词".equals(m.msgPostContent)));
    }
}
