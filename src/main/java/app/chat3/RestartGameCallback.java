package app.chat3;

import com.ixvozo.server.system.GameServer;
import com.yy.comm.utils.ToastUtils2;
import com.yy.imui.play.ChatPlayActivity;

import app.ui.layout.SessionPrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Answer to "restart the script": once the story engine has reset its data, a new room is created
 * for the same game, and RestartResponseHandler starts the play again in it.
 */
public final class RestartGameCallback extends Lambda<Unit> implements Function1<GameServer.GameServerResponse, Unit> {
    public final ChatPlayActivity activity;

    public RestartGameCallback(ChatPlayActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(GameServer.GameServerResponse response) {
        if (response.getErrorCode() == 0) {
            String title = activity.getDefaultTitle();
            GameServer.INSTANCE.createRoom(activity.getGameId(), title, SessionPrefs.getUserId(),
                    Long.parseLong(SessionPrefs.getImDeviceId()), Long.parseLong(SessionPrefs.getImSessionId()),
                    title, new RestartResponseHandler(this));
        } else {
            ToastUtils2.showToast(response.getErrorMsg());
        }
        return Unit.INSTANCE;
    }
}
