/*
 * Chapter node that adds, to the shared BaseNode fields, an AIModel parsed from the node's
 * aiConversationData JSON string. aiData holds a fresh AIModel until setupNodeData runs, and is
 * then replaced by the parsed object.
 */
package com.ixvozo.server.system.node;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.system.model.chapter.AIModel;
import com.ixvozo.server.system.model.chapter.NodeModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * AI对话
 * @property aiData AIModel
 */
public final class AINode extends BaseNode {

    private AIModel aiData = new AIModel();

    @Override
    public void setupNodeData(NodeModel nodeData) {
        Intrinsics.checkNotNullParameter(nodeData, "nodeData");
        super.setupNodeData(nodeData);
        // super.setupNodeData has already run, so if fastjson returns null (as it does for null or
        // empty text) the check below throws with the base fields updated but aiData left
        // unchanged.
        AIModel data = JSON.parseObject(nodeData.aiConversationData, AIModel.class);
        Intrinsics.checkNotNullExpressionValue(data, "JSON.parseObject(nodeDat\u2026ata, AIModel::class.java)");
        aiData = data;
    }

    public final AIModel getAiData() {
        return aiData;
    }

    public final void setAiData(AIModel _aiData) {
        Intrinsics.checkNotNullParameter(_aiData, "<set-?>");
        aiData = _aiData;
    }

}
