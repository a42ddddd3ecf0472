/*
 * Handles the game server's reply to a room request made from a light script detail page. A reply
 * with error code 0 and non-null data launches ChatPlayActivity with the game id, token and room
 * id as string extras. Any other reply shows its error message and leaves the page as it is.
 */
package app.channel.ui;

import android.content.Context;
import android.content.Intent;

import app.ui.layout.ToastHelper;
import kotlin.Unit;
import com.ixvozo.server.sdk.model.RoomResponse;
import com.ixvozo.server.system.GameServer;
import com.belratro.xcommunity.net.bean.LightScriptDetailBean;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;
import com.yy.imui.play.ChatPlayActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RoomResponseHandler extends Lambda<Unit> implements Function1<GameServer.GameServerResponse<?>, Unit> {
        public final LightScriptDetailActivity activity;
        public final LightScriptDetailBean bean;

        public RoomResponseHandler(LightScriptDetailActivity lightScriptDetailActivity, LightScriptDetailBean lightScriptDetailBean) {
            super(1);
            activity = lightScriptDetailActivity;
            bean = lightScriptDetailBean;
        }

        @Override
        public Unit invoke(GameServer.GameServerResponse<?> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // A room that could not be made opens nothing: its error shows and the detail page stays.
            if (it.getErrorCode() != 0 || it.getData() == null) {
                ToastHelper.show(it.getErrorMsg());
                return Unit.INSTANCE;
            }
            // The game id extra is the detail bean's project id as text.
            String gameId = String.valueOf(bean.getProject_id());
            RoomResponse data = (RoomResponse) it.getData();
            String token = data != null ? data.token : null;
            // A null token is sent as an empty string, so the token extra is never null.
            String tokenValue = token == null ? "" : token;
            RoomResponse roomData = (RoomResponse) it.getData();
            // The room id is sent as its decimal text; for example, roomId 42 becomes "42".
            String roomId = String.valueOf(roomData != null ? Long.valueOf(roomData.roomId) : null);
            Context context = activity;
            Intent intent = new Intent(context, ChatPlayActivity.class);
            intent.putExtra("gameId", gameId);
            intent.putExtra("token", tokenValue);
            intent.putExtra("roomId", roomId);
            // Started from the activity itself, so no new-task flag is needed.
            context.startActivity(intent);
            return Unit.INSTANCE;
        }
    }
