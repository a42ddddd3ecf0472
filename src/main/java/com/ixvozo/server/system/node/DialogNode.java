/*
 * Dialogue text node: setupNodeData parses the node's content JSON into a ContentModel, and
 * getAction reads that model's actions array by position.
 */
package com.ixvozo.server.system.node;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.system.model.chapter.ActionModel;
import com.ixvozo.server.system.model.chapter.ContentModel;
import com.ixvozo.server.system.model.chapter.NodeModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * 对话文本
 * @property dialogData ContentModel
 */
public final class DialogNode extends BaseNode {

    private ContentModel dialogData = new ContentModel();

    @Override
    public void setupNodeData(NodeModel nodeData) {
        Intrinsics.checkNotNullParameter(nodeData, "nodeData");
        super.setupNodeData(nodeData);
        ContentModel data = JSON.parseObject(nodeData.content, ContentModel.class);
        Intrinsics.checkNotNullExpressionValue(data, "JSON.parseObject(nodeDat\u2026ContentModel::class.java)");
        dialogData = data;
    }

    /**
     * Returns null when index is past the end, e.g. with 3 actions index 3 gives null; a negative
     * index throws ArrayIndexOutOfBoundsException, and a null actions array throws
     * NullPointerException.
     */
    public final ActionModel getAction(int index) {
        return (index < dialogData.actions.length) ? dialogData.actions[index] : null;
    }

    public final ContentModel getDialogData() {
        return dialogData;
    }

    public final void setDialogData(ContentModel _dialogData) {
        Intrinsics.checkNotNullParameter(_dialogData, "<set-?>");
        dialogData = _dialogData;
    }

}
