/*
 * Role selection node: setupNodeData parses the node's script JSON array into RoleModel entries,
 * and toSelectRoleMessage turns them into a SelectRoleReceiveMessage with one role entry per item.
 * Each entry carries the role's id, name, avatar image and the node to go to next. Before setup
 * the list is empty, so the message has an empty role list.
 */
package com.ixvozo.server.system.node;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.message.receive.SelectRoleReceiveMessage;
import com.ixvozo.server.system.model.chapter.NodeModel;
import com.ixvozo.server.system.model.chapter.RoleModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 角色选择
 * @property script List<RoleModel>
 */
public final class RoleSelectNode extends BaseNode {

    private List<? extends RoleModel> script;

    @Override
    public void setupNodeData(NodeModel nodeData) {
        Intrinsics.checkNotNullParameter(nodeData, "nodeData");
        super.setupNodeData(nodeData);
        // A null result from fastjson, as for null or empty script text, makes the check below
        // throw with base fields already set.
        List<RoleModel> parsed = JSON.parseArray(nodeData.script, RoleModel.class);
        Intrinsics.checkNotNullExpressionValue(parsed, "JSON.parseArray(nodeData\u2026t, RoleModel::class.java)");
        script = parsed;
    }

    @SuppressWarnings("unchecked")
    public final List<RoleModel> getScript() {
        return (List<RoleModel>) script;
    }

    public final void setScript(List<? extends RoleModel> _script) {
        Intrinsics.checkNotNullParameter(_script, "<set-?>");
        script = _script;
    }

    public final SelectRoleReceiveMessage toSelectRoleMessage() {
        SelectRoleReceiveMessage message = new SelectRoleReceiveMessage();
        message.setupMessage(this);
        // Describe and current node id are set explicitly on top of whatever setupMessage fills
        // in.
        message.setDescribe(getDescribe());
        message.setCurrentNodeId(getId());

        List<SelectRoleReceiveMessage.SelectRoleDataModel> list = new ArrayList<>();
        // Entries keep the order of the parsed array; a role with a null name or image throws
        // partway and no message is returned.
        for (RoleModel item : script) {
            SelectRoleReceiveMessage.SelectRoleDataModel itemData = new SelectRoleReceiveMessage.SelectRoleDataModel();
            itemData.setRoleId(item.roleId);
            Intrinsics.checkNotNullExpressionValue(item.roleName, "item.roleName");
            itemData.setRoleName(item.roleName);
            Intrinsics.checkNotNullExpressionValue(item.roleImg, "item.roleImg");
            itemData.setRoleAvatarImg(item.roleImg);
            itemData.setNextNodeId(item.nextId);
            list.add(itemData);
        }
        message.setRoleList(list);

        return message;
    }

    public RoleSelectNode() {
        this.script = new ArrayList<>();
    }

}
