/*
 * Response handler for game server calls whose result is not needed. The single shared INSTANCE
 * only rejects a null response and otherwise does nothing.
 */
package app.chat3;

import com.ixvozo.server.system.GameServer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyResponseHandler extends Lambda<Unit> implements Function1<GameServer.GameServerResponse, Unit> {
    /**
     * It has no state, so one shared instance serves every call site.
     */
    public static final EmptyResponseHandler INSTANCE = new EmptyResponseHandler();

    public EmptyResponseHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(GameServer.GameServerResponse gameServerResponse) {
        Intrinsics.checkNotNullParameter(gameServerResponse, "it");
        return Unit.INSTANCE;
    }
}
