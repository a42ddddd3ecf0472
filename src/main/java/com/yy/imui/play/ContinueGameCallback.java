/*
 * Receives the continue-game response and logs it as JSON. It then runs ContinueGameTask with that
 * response and the GameInfo given at construction on the activity's UI thread.
 */
package com.yy.imui.play;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.sdk.model.ContinueGameData;
import com.ixvozo.server.sdk.model.GameInfo;
import com.ixvozo.server.system.GameServer;
import com.yy.comm.utils.LogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContinueGameCallback extends Lambda<Unit>
        implements Function1<GameServer.GameServerResponse<ContinueGameData>, Unit> {
    public ContinueGameCallback(ChatPlayActivity host, GameInfo gameInfo) {
        super(1);
        this.host = host;
        this.gameInfo = gameInfo;
    }

    public final ChatPlayActivity host;

    public final GameInfo gameInfo;

    @Override
    public Unit invoke(GameServer.GameServerResponse<ContinueGameData> it) {
        LogUtils.i("-----continueGame -- " + JSON.toJSONString(it));
        // runOnUiThread makes the task's view updates run on the main thread.
        host.runOnUiThread(new ContinueGameTask(this, it));
        return Unit.INSTANCE;
    }

}
