package app.chat3;

import android.view.View;

import com.ixvozo.server.message.receive.SelectRoleReceiveMessage;
import com.ixvozo.server.message.send.SetupRoleMessage;
import com.ixvozo.server.system.GameServer;
import com.yy.comm.utils.ToastUtils2;
import com.yy.imui.play.ChatPlayActivity;

import app.chat2.DialogManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tap on one role of the role choice: the story engine is told the chosen role (a SetupRole
 * message); once it has stored it, the role becomes the player's, the choice list goes away and
 * the story goes on.
 */
public final class ChoiceItemClickListener implements View.OnClickListener {
    public final ChoiceItemBinder owner;
    public final SelectRoleReceiveMessage.SelectRoleDataModel role;

    public ChoiceItemClickListener(ChoiceItemBinder owner, SelectRoleReceiveMessage.SelectRoleDataModel role) {
        this.owner = owner;
        this.role = role;
    }

    @Override
    public final void onClick(View view) {
        final ChatPlayActivity activity = owner.activity;
        SetupRoleMessage message = new SetupRoleMessage();
        message.setRoleId(role.getRoleId());
        GameServer.INSTANCE.sendMessage(message, new Function1<GameServer.GameServerResponse<Boolean>, Unit>() {
            @Override
            public Unit invoke(GameServer.GameServerResponse<Boolean> response) {
                if (response.getErrorCode() == 0 && Boolean.TRUE.equals(response.getData())) {
                    activity.setCurrentRole(DialogManager.SingletonHolder.instance.getRole(String.valueOf(role.getRoleId())));
                    activity.getBinding().recyclerViewChoice.setVisibility(View.GONE);
                    activity.goNextMessage(role.getNextNodeId());
                } else {
                    ToastUtils2.showToast(response.getErrorMsg());
                }
                return Unit.INSTANCE;
            }
        });
    }
}
