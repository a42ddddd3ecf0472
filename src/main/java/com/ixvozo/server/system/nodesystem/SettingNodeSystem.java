/*
 * Handles parameter-setting nodes in a script flow. Entering a SetParamNode walks its script
 * entries and writes each one to a role, global or player data service, then reports the node's
 * next id with an empty success response; any other node gets the default error response and id 0.
 * The base class's own enterNode runs first but is handed a no-op callback, so the caller's
 * callback is invoked once, here.
 */
package com.ixvozo.server.system.nodesystem;

import kotlin.Unit;

import com.ixvozo.server.common.GameMessageListen;
import com.ixvozo.server.message.receive.BaseReceiveMessage;
import com.ixvozo.server.sdk.dataservice.BaseDataService;
import com.ixvozo.server.sdk.dataservice.GlobalVariableService;
import com.ixvozo.server.sdk.dataservice.RoleParamService;
import com.ixvozo.server.sdk.dataservice.UserDataService;
import com.ixvozo.server.system.GameServer;
import com.ixvozo.server.system.model.chapter.ScriptModel;
import com.ixvozo.server.system.node.BaseNode;
import com.ixvozo.server.system.node.SetParamNode;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class SettingNodeSystem extends BaseNodeSystem {
    /**
     * Applies role and global value changes; created once per system in the constructor.
     */
    private final VariableSystem variableSystem;

    private final void changeInfoData(SetParamNode node) {
        // Entries run in script order; an entry whose type matches none of the three branches, or
        // whose service lookup returns null, is skipped without error.
        for (ScriptModel scriptModel : node.getScript()) {
            if (Intrinsics.areEqual(scriptModel.firstVarable.type, "role")) {
                // Role data is keyed per role, using the string form of the entry's roleId.
                RoleParamService paramService =
                        BaseDataService.Companion.getBaseDataByKey(RoleParamService.class,
                                RoleParamService.Companion.makeKey(String.valueOf(scriptModel.firstVarable.roleId)));
                if (paramService != null) {

                    variableSystem.modifyRoleValue(paramService,scriptModel);
                }
            }
            else if(Intrinsics.areEqual(scriptModel.firstVarable.type, "global")){
                GlobalVariableService paramService =
                        BaseDataService.Companion.getBaseDataByKey(GlobalVariableService.class
                                , GlobalVariableService.Companion.makeKey());
                if (paramService != null) {

                    variableSystem.modifyGlobalValue(paramService,scriptModel);
                }
            }
            else if (Intrinsics.areEqual(scriptModel.firstVarable.type, "player")){
                UserDataService paramService = BaseDataService.Companion.getBaseDataByKey(UserDataService.class
                        , UserDataService.Companion.makeKey());
                if(paramService != null){
                    // Player entries do not modify a value; they set the user's current roleId
                    // from the second variable and push the change to the server.
                    paramService.getUserData().roleId = scriptModel.secondVarable.roleId;
                    paramService.updateDataToServer();
                }
            }
        }
    }

    /*
     * enterNode 进入节点🃏
     */
    @Override
    public void enterNode(BaseNode node, int mode, Function2<? super Integer, ? super GameServer.GameServerResponse<BaseReceiveMessage>, Unit> callback) {
        Intrinsics.checkNotNullParameter(node, "node");
        Intrinsics.checkNotNullParameter(callback, "callback");
        super.enterNode(node, mode, SettingNodeSystem$enterNode$1.INSTANCE);
        BaseNode baseNode = node instanceof SetParamNode ? node : null;
        // Stays 0 when the node is not a SetParamNode.
        int output = 0;
        GameServer.GameServerResponse<BaseReceiveMessage> response;
        if (baseNode != null) {
            SetParamNode setParamNode = (SetParamNode) baseNode;
            changeInfoData(setParamNode);
            response = getResponse(null);
            output = setParamNode.getNextId();
        } else {
            response = defaultErrorResponse();
        }

        callback.invoke(output, response);
    }

    public SettingNodeSystem(WeakReference<GameMessageListen> weakReference) {
        super(weakReference);
        this.variableSystem = new VariableSystem();
    }
}
