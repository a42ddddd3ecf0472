/*
 * Handles the game server's reply to a script restart. On success with data, it stores the new
 * room token and id on the activity and clears the cached dialog on both the activity and its view
 * model. It then posts a scroll-to-bottom to the main thread.
 */
package app.chat3;

import com.ixvozo.server.sdk.model.RoomResponse;
import com.ixvozo.server.system.GameServer;
import com.yy.comm.utils.EventDispatcher;
import com.yy.imui.play.ChatPlayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RestartResponseHandler extends Lambda<Unit> implements Function1<GameServer.GameServerResponse, Unit> {
    public final RestartGameCallback owner;

    public RestartResponseHandler(RestartGameCallback restartGameCallback) {
        super(1);
        this.owner = restartGameCallback;
    }

    @Override
    public final Unit invoke(GameServer.GameServerResponse gameServerResponse) {
        Intrinsics.checkNotNullParameter(gameServerResponse, "res");
        // Both checks are needed. A success code without data, or any error code, leaves the
        // activity's state unchanged.
        if (gameServerResponse.getErrorCode() == 0 && gameServerResponse.getData() != null) {
            ChatPlayActivity activity = owner.activity;
            Object data = gameServerResponse.getData();
            Intrinsics.checkNotNull(data);
            String token = ((RoomResponse) data).token;
            Intrinsics.checkNotNullExpressionValue(token, "res.data!!.token");
            activity.token = token;
            Object data1 = gameServerResponse.getData();
            Intrinsics.checkNotNull(data1);
            // The numeric room id from the response is stored as a string.
            String roomId = String.valueOf(((RoomResponse) data1).roomId);
            activity.roomId = roomId;
            // The dialog is cleared on both the activity and the view model, so neither keeps the
            // one from before the restart.
            activity.dialog = null;
            activity.getViewModel().dialog = null;
            // The scroll is posted to the main thread, because this reply may come in off the UI
            // thread.
            EventDispatcher.SingletonHolder.sharedInstance.postToMain(new ReloadRunnable(this));
        }
        return Unit.INSTANCE;
    }
}
