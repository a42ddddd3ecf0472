/*
 * Game server response handler for the chat screen. It logs each response as JSON. On success it
 * runs the optional onDone first and then gives the received message to the activity. On failure
 * it shows the server's error message as a toast.
 */
package app.chat3;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.message.receive.BaseReceiveMessage;
import com.ixvozo.server.system.GameServer;
import com.yy.comm.utils.LogUtils;
import com.yy.comm.utils.ToastUtils2;
import com.yy.imui.play.ChatPlayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResponseMessageHandler extends Lambda<Unit> implements Function1<GameServer.GameServerResponse, Unit> {
    public final ChatPlayActivity activity;
    /**
     * The follow-up to run before the message is handled. It may be null, and it is invoked only
     * on success.
     */
    public final Function0 onDone;

    public ResponseMessageHandler(ChatPlayActivity chatPlayActivity, Function0 function0) {
        super(1);
        this.activity = chatPlayActivity;
        this.onDone = function0;
    }

    @Override
    public final Unit invoke(GameServer.GameServerResponse gameServerResponse) {
        Intrinsics.checkNotNullParameter(gameServerResponse, "it");
        LogUtils.info(Intrinsics.stringPlus("---- ", JSON.toJSONString(gameServerResponse)));
        // Only error code 0 counts as success. Any other code just shows a toast, and onDone does
        // not run.
        if (gameServerResponse.getErrorCode() == 0) {
            Function0 function0 = this.onDone;
            if (function0 != null) {
                Unit unit = (Unit) function0.invoke();
            }
            Object data = gameServerResponse.getData();
            // A successful response must carry data; if it is null, checkNotNull throws a
            // NullPointerException.
            Intrinsics.checkNotNull(data);
            // The data is cast to BaseReceiveMessage and passed to the activity with the flag set
            // to true.
            this.activity.handleReceiveMessage((BaseReceiveMessage) data, true);
        } else {
            ToastUtils2.showToast(gameServerResponse.getErrorMsg());
        }
        return Unit.INSTANCE;
    }
}
