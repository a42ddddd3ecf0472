/*
 * Handles a logic-check node by choosing the next node id from the node's scripts. After the base
 * background step, scripts are tried in order and each condition is judged by this system's
 * VariableSystem. The first script whose conditions all pass gives the id. If none pass, the
 * node's default id is used. A node that is not a LogicCheckNode yields id 0 with the error
 * response.
 */
package com.ixvozo.server.system.nodesystem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.ixvozo.server.common.GameMessageListen;
import com.ixvozo.server.message.receive.BaseReceiveMessage;
import com.ixvozo.server.system.GameServer;
import com.ixvozo.server.system.model.chapter.CheckConditionDataModel;
import com.ixvozo.server.system.model.chapter.ScriptModel;
import com.ixvozo.server.system.node.BaseNode;
import com.ixvozo.server.system.node.LogicCheckNode;

import java.lang.ref.WeakReference;
import java.util.List;

public final class LogicNodeSystem extends BaseNodeSystem {
    /**
     * One evaluator per system instance, created in the constructor and used for every condition
     * check in enterNode.
     */
    private final VariableSystem variableSystem;

    public LogicNodeSystem(WeakReference<GameMessageListen> messageListenRef) {
        super(messageListenRef);
        this.variableSystem = new VariableSystem();
    }

    @Override
    public void enterNode(BaseNode node, int dir, Function2<? super Integer,
            ? super GameServer.GameServerResponse<BaseReceiveMessage>, Unit> callback) {
        super.enterNode(node, dir, new Function2<Integer,
                GameServer.GameServerResponse<BaseReceiveMessage>, Unit>() {
            @Override
            public Unit invoke(Integer i, GameServer.GameServerResponse<BaseReceiveMessage> baseReceiveMessageGameServerResponse) {
                return Unit.INSTANCE;
            }
        });

        LogicCheckNode logicNode = null;
        if (node instanceof LogicCheckNode) {
            logicNode = (LogicCheckNode) node;
        }

        int nextId = 0;
        GameServer.GameServerResponse<BaseReceiveMessage> response = null;
        if (logicNode != null) {
            // The first script whose conditions all hold gives the next node, else the default one is used
            List<CheckConditionDataModel> scripts = logicNode.getScript();
            boolean find = false;
            // find is reset to true for each script, so a script with no conditions matches at
            // once; an empty script list leaves find false and falls to the default id.
            for (CheckConditionDataModel script : scripts) {
                find = true;
                for (ScriptModel condition : script.conditions) {
                    // After a failed condition, the next pass stops here, so no later condition of
                    // that script is judged.
                    if (!find) {
                        break;
                    }
                    if (variableSystem.judgeCondition(condition)) {
                        find = true;
                    } else {
                        find = false;
                    }
                }
                // Example: scripts A with results (true, false) and B with (true). A fails on its
                // second condition and B matches, so nextId is B's nextId and no later script is
                // tried.
                if (find) {
                    nextId = script.nextId;
                    break;
                }
            }
            // find is false here only when every script had a failing condition, or there were no
            // scripts.
            if (!find) {
                nextId = logicNode.getContent().default_logic_next_id;
            }
            // The matched and default paths both return a response with no message; only the id
            // differs.
            response = getResponse(null);

        } else {
            response = defaultErrorResponse();
        }
        callback.invoke(nextId, response);
    }
}
