/*
 * Handles a choice made from the floating chat menu built by ShowFloatMenuHandler. Action 0
 * restarts the script with a loading title shown. Action 1 sends a ForcedEndNode message to the
 * game server. Any other action is ignored.
 */
package app.chat3;

import com.ixvozo.server.message.send.BaseSendMessage;
import com.ixvozo.server.system.GameServer;
import com.yy.imui.play.ChatPlayActivity;
import chatplay.ForcedEndCallback;

import kotlin.Unit;
import app.menu.FloatMenuDialog;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MenuActionHandler extends Lambda<Unit> implements Function2<FloatMenuDialog.MenuItem, Integer, Unit> {
    public final ShowFloatMenuHandler parent;

    public MenuActionHandler(ShowFloatMenuHandler showFloatMenuHandler) {
        super(2);
        this.parent = showFloatMenuHandler;
    }

    @Override
    public final Unit invoke(FloatMenuDialog.MenuItem menuItem, Integer i) {
        Intrinsics.checkNotNullParameter(menuItem, "data");
        ChatPlayActivity activity = this.parent.activity;
        int action = menuItem.action;
        // The action codes match the MenuItem values that ShowFloatMenuHandler creates: 0 for
        // restart, 1 for the next-node item.
        if (action != 0) {
            if (action == 1) {
                // A bare message whose only content is its type is enough to ask the server to end
                // the current node.
                BaseSendMessage simpleMessage = new BaseSendMessage();
                simpleMessage.setType("ForcedEndNode");
                GameServer.INSTANCE.sendMessage(simpleMessage, new ForcedEndCallback(activity));
            }
        } else {
            // The loading title is shown before the restart request, so it stays visible until
            // RestartGameCallback handles the reply.
            activity.showTitleLoading("重启剧本中...");
            GameServer.INSTANCE.restartGame(new RestartGameCallback(activity));
        }
        return Unit.INSTANCE;
    }
}
