/*
 * Stateless callback singleton that SettingNodeSystem passes to its base class, so the base
 * enterNode reports to nothing. The generic invoke unboxes the integer, casts the response and
 * returns Unit; the typed overload only rejects a null response.
 */
package com.ixvozo.server.system.nodesystem;

import kotlin.Unit;

import com.ixvozo.server.message.receive.BaseReceiveMessage;
import com.ixvozo.server.system.GameServer;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SettingNodeSystem$enterNode$1 extends Lambda implements Function2 {
    public static final SettingNodeSystem$enterNode$1 INSTANCE = new SettingNodeSystem$enterNode$1();

    public SettingNodeSystem$enterNode$1() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke(((Number) obj).intValue(), (GameServer.GameServerResponse) obj2);
        return Unit.INSTANCE;
    }

    public final void invoke(int i, GameServer.GameServerResponse<BaseReceiveMessage> gameServerResponse) {
        Intrinsics.checkNotNullParameter(gameServerResponse, "<anonymous parameter 1>");
    }
}
