/*
 * Drives the GameServer.INSTANCE singleton through its callback API against the local StoryServer,
 * which StartApp.startStoryServer starts once per JVM and names through a system property. Each
 * test must call that first. call turns each callback into a returned value by running the main
 * looper through StartApp.await, and next adds a zero-error check to goNextMessage. Messages the
 * engine pushes between replies arrive in the pushed list through the listener handed to
 * initGameServer. Each story test makes its own room with its own user id, so the saved state on
 * the server does not mix between tests. Two tests need no engine run: one parses a node directly,
 * one calls DataManager alone.
 */
package com.belratro.xcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.common.GameMessageListen;
import com.ixvozo.server.message.receive.AICreateReceiveMessage;
import com.ixvozo.server.message.receive.BackgroundImageReceiveMessage;
import com.ixvozo.server.message.receive.BaseReceiveMessage;
import com.ixvozo.server.message.receive.DialogueGroupMessage;
import com.ixvozo.server.message.receive.GameEndMessage;
import com.ixvozo.server.message.receive.SelectBranchReceiveMessage;
import com.ixvozo.server.message.send.BaseSendMessage;
import com.ixvozo.server.message.send.JsonMessage;
import com.ixvozo.server.message.send.SetupRoleMessage;
import com.ixvozo.server.sdk.DataManager;
import com.ixvozo.server.sdk.dataservice.GlobalVariableService;
import com.ixvozo.server.sdk.model.ContinueGameData;
import com.ixvozo.server.sdk.model.GameConfig;
import com.ixvozo.server.sdk.model.GameInfo;
import com.ixvozo.server.sdk.model.RoomResponse;
import com.ixvozo.server.sdk.net.model.AVGResponse;
import com.ixvozo.server.sdk.net.model.VoiceDataModel;
import com.ixvozo.server.system.GamePlayModel;
import com.ixvozo.server.system.GameServer;
import com.ixvozo.server.system.model.GameModel;
import com.ixvozo.server.system.model.RoleInfoModel;
import com.ixvozo.server.system.node.MessageNode;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import server.StoryServer;

/**
 * The story engine's public calls against the story hosts' stand-in: a room is made, the seed story is
 * played node by node to its end (role choice, dialogue pages, branch, setting, jump, logic), its state is saved
 * on the stand-in, and speech, role info and restart answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryEngineTest {
    /**
     * Holds messages in arrival order. The first test reads indices 0 and 1 as the pushes that
     * come with the narration, and 2 and 3 as those after the judged reply.
     */
    private final List<BaseReceiveMessage> pushed = new ArrayList<>();
    /** What the engine pushes between messages; a field, as the engine holds its listener weakly. */
    private final GameMessageListen listener = pushed::add;

    /** Runs one engine call and waits (running the main looper) for the callback it hands back. */
    static <T> T call(Consumer<Function1<T, Unit>> call) throws InterruptedException {
        // The callback may run on another thread, so the value goes through an AtomicReference
        // that await polls.
        AtomicReference<T> result = new AtomicReference<>();
        // The Kotlin Function1 must return Unit, so the lambda stores the value and hands back
        // Unit.INSTANCE.
        call.accept(value -> {
            result.set(value);
            return Unit.INSTANCE;
        });
        // await gives null after 30 seconds. A callback that delivers null also reads as no answer
        // and fails below.
        T value = StartApp.await(result::get, 30000);
        assertNotNull("no answer from the engine", value);
        return value;
    }

    /**
     * The node id is passed to goNextMessage as given. The tests pass 0 for most steps and a
     * chosen id after a role or branch choice.
     */
    static BaseReceiveMessage next(int nodeId) throws InterruptedException {
        GameServer.GameServerResponse<BaseReceiveMessage> res = call(cb -> GameServer.INSTANCE.goNextMessage(nodeId, cb));
        // The engine's errorMsg becomes the failure message, so a refused step shows its reason.
        assertEquals(res.getErrorMsg(), 0, res.getErrorCode());
        return res.getData();
    }

    /**
     * Joins the types of a dialogue group's pages with spaces, for example "Dialogue Dialogue" for
     * a group of two dialogue pages. Any other message type throws ClassCastException.
     */
    private static String types(BaseReceiveMessage group) {
        StringBuilder types = new StringBuilder();
        for (BaseReceiveMessage message : ((DialogueGroupMessage) group).getDialogueList()) {
            types.append(message.getType()).append(' ');
        }
        return types.toString().trim();
    }

    @Test
    public void playsTheSeedStoryToItsEndAndSavesItsState() throws Exception {
        StoryServer server = StartApp.startStoryServer();
        GameServer engine = GameServer.INSTANCE;
        // The argument order matches StoryPlayTest.openPlay: project id, name, user id 7, IM
        // device and session ids, then a name. User id 7 reappears in the UserData7 state key
        // below.
        GameServer.GameServerResponse<RoomResponse> room = call(cb -> engine.createRoom("1001", "夏夜来信", 7, 11, 12, "夏夜来信", cb));
        assertEquals(0, room.getErrorCode());
        RoomResponse created = room.getData();
        GameServer.GameServerResponse<GameInfo> info = call(cb -> engine.initGameServer(
                new GameConfig("1001", created.token, "7", String.valueOf(created.roomId)), listener, cb));
        assertEquals("夏夜来信", info.getData().gameName);
        // A fresh room has no role yet; continueGame must still answer before the first step.
        ContinueGameData fresh = call(engine::continueGame).getData();
        assertEquals(null, fresh.currentRole);

        // The first two steps give the intro and then the role choice. Later steps only work after
        // a role is stored.
        assertEquals("PlotIntro", next(0).getType());
        assertEquals("SelectRole", next(0).getType());
        SetupRoleMessage role = new SetupRoleMessage();
        role.setRoleId(1);
        GameServer.GameServerResponse<Boolean> stored = call(cb -> engine.sendMessage(role, cb));
        assertEquals(Boolean.TRUE, stored.getData());
        // After role 1 is stored, the narration comes in the reply, while the background image and
        // music arrive through the listener.
        assertEquals("Narration", types(next(2)));
        assertEquals("SetupBackgroundImage", pushed.get(0).getType());
        assertTrue(((BackgroundImageReceiveMessage) pushed.get(0)).getBackgroundImageUrl().endsWith("/media/door.png"));
        assertEquals("SetupBackgroundMusic", pushed.get(1).getType());
        assertEquals("Dialogue Dialogue", types(next(0)));
        // The cast fails the test if this step is not a branch choice. Its first branch then gives
        // the next node id.
        SelectBranchReceiveMessage branch = (SelectBranchReceiveMessage) next(0);
        assertEquals("跟他去天台", branch.getBranchList().get(0).getBranchTitle());

        // The branch leads into a dialogue node that opens with a spoken line: its first page is that line.
        assertEquals("Dialogue Dialogue", types(next(branch.getBranchList().get(0).getNextNodeId())));
        // The AI node: its group is made on the stand-in, the opening line comes, the judge's result ends its task.
        assertTrue(((AICreateReceiveMessage) next(0)).getGroupInfo().groupId > 0);
        assertEquals("Dialogue", types(next(0)));
        JsonMessage judged = new JsonMessage();
        // This JSON is the judge's result sent as a JsonMessage. Its reply is TRUE, and it makes
        // the engine push a variable change and then the AI node's end.
        judged.setJsonContent("{\"result\":true,\"numeric\":{\"10\":\"3\"}}");
        GameServer.GameServerResponse<Boolean> read = call(cb -> engine.sendMessage(judged, cb));
        assertEquals(Boolean.TRUE, read.getData());
        assertEquals("ModifyVariable AINodeEnd", pushed.get(2).getType() + " " + pushed.get(3).getType());
        // A bare BaseSendMessage with its type set by string. Its answer is not checked, only that
        // one arrives.
        BaseSendMessage forcedEnd = new BaseSendMessage();
        forcedEnd.setType("ForcedEndNode");
        call(cb -> engine.sendMessage(forcedEnd, cb));
        // The end comes in two steps: first a GameEndMessage with the ending title, then a message
        // of type GameEnd.
        GameEndMessage end = (GameEndMessage) next(0);
        assertEquals("天台的风", end.getTitle());
        assertEquals("GameEnd", next(0).getType());
        // The saved state is read back from the server by room and key. The curId of 8 here
        // against 1 after the restart shows where the story stands.
        assertTrue(server.state(created.roomId, "GlobalVariableData1024").contains("\"value\":\"4\""));
        assertTrue(server.state(created.roomId, "UserData7").contains("\"curId\":8"));
        // The server's request log must show the global-variable update sent over its WebSocket
        // path.
        assertTrue(server.requests().contains("WS /app/h5/sdk/brand/updateGlobalParamWithDataVersionidc"));

        AVGResponse<VoiceDataModel> voice = call(cb -> engine.messageTextToVoice("好久不见。", "BV123_streaming", "mp3", cb));
        byte[] clip = Base64.getDecoder().decode(((VoiceDataModel) voice.data).getData());
        // The clip is requested as mp3. Its first byte, widened unsigned by & 0xFF, must be 0xFF
        // as an MPEG audio frame sync starts.
        assertTrue(clip.length > 0 && (clip[0] & 0xFF) == 0xFF);
        // The explicit Function1 type fixes T for call. Role 2's current role id is 1 because the
        // player chose role 1.
        RoleInfoModel zhou = call((Function1<GameServer.GameServerResponse<RoleInfoModel>, Unit> cb) -> engine.getRoleInfoData(2, cb)).getData();
        assertTrue(zhou.getRoleAvatarUrl().endsWith("/media/zhouyu.png"));
        assertEquals(1L, zhou.getCurrentRoleId());

        // restartGame answers TRUE and puts the saved user state back at curId 1.
        assertEquals(Boolean.TRUE, call(engine::restartGame).getData());
        assertTrue(server.state(created.roomId, "UserData7").contains("\"curId\":1"));
    }

    /** Asking for the node that is already current answers an error and leaves the story where it was. */
    @Test
    public void askingForTheCurrentNodeMovesNothing() throws Exception {
        // User id 8 gives this test a room and a UserData key apart from the first test's.
        StartApp.startStoryServer();
        GameServer engine = GameServer.INSTANCE;
        RoomResponse created = call((Function1<GameServer.GameServerResponse<RoomResponse>, Unit> cb) ->
                engine.createRoom("1001", "夏夜来信", 8, 11, 12, "夏夜来信", cb)).getData();
        call(cb -> engine.initGameServer(new GameConfig("1001", created.token, "8", String.valueOf(created.roomId)), listener, cb));
        call(engine::continueGame);
        next(0);
        assertEquals("SelectRole", next(0).getType());
        // Node 11 is the current node here, as the next assertion shows. Asking for it answers
        // error code -1, and the following step still gives the role choice.
        GameServer.GameServerResponse<BaseReceiveMessage> same = call(cb -> engine.goNextMessage(11, cb));
        assertEquals(-1, same.getErrorCode());
        assertEquals(11, engine.getCurrentNode().getId());
        assertEquals("SelectRole", next(0).getType());
    }

    /** A message node whose title, describe, cover and music fields are absent is set up with them empty. */
    @Test
    public void setsUpAMessageNodeWithoutItsOptionalTexts() {
        // No server or engine is involved. fastjson parses a one-node chapter into GameModel, and
        // the cast below shows that this node type becomes a MessageNode.
        GamePlayModel play = new GamePlayModel();
        play.setGameData(JSON.parseObject("{\"chapters\":[{\"nodes\":[{\"id\":1,\"type\":\"消息\",\"nextId\":0,"
                + "\"messageData\":{\"senderType\":\"PERSON\",\"content\":\"到了吗？\"}}]}]}", GameModel.class));
        assertEquals("到了吗？", ((MessageNode) play.getCurrentNodeData()).getMessageData().content);
        // Absent optional fields come back as empty strings, not null.
        assertEquals("", play.getCurrentNodeData().getTitle());
    }

    /** A saved-state update the story host refuses with no body (a token of no room) ends in null after its tries. */
    @Test
    public void aRefusedUpdateWithoutABodyGivesNull() throws Exception {
        // The StoryServer is started so that the GameServerEnv host property is set before
        // DataManager makes its request.
        StartApp.startStoryServer();
        // DataManager is a singleton shared by the whole JVM. Its GameConfig is saved here and put
        // back in finally, even when the assertion fails, so later tests keep their room.
        GameConfig config = DataManager.INSTANCE.getGameConfig();
        // The token names no room on the server, which makes the server refuse the update with no
        // body.
        DataManager.INSTANCE.setKeyValue("GameConfig", new GameConfig("1001", "no-such-room", "9", "0"));
        try {
            GlobalVariableService service = new GlobalVariableService();
            service.setKey(GlobalVariableService.makeKey());
            assertNull(DataManager.INSTANCE.updateValue(GlobalVariableService.class, service.getKey(), service,
                    GlobalVariableService.generateGlobalVariableKeyPath(10), 3));
        } finally {
            DataManager.INSTANCE.setKeyValue("GameConfig", config);
        }
    }
}
