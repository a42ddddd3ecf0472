/*
 * Map node whose script field holds a MapContentModel parsed from the node's content JSON; before
 * setupNodeData it is an empty MapContentModel.
 */
package com.ixvozo.server.system.node;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.system.model.chapter.MapContentModel;
import com.ixvozo.server.system.model.chapter.NodeModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * 地图
 * @property script MapContentModel
 */
public final class MapNode extends BaseNode {

    private MapContentModel script;

    @Override
    public void setupNodeData(NodeModel nodeData) {
        Intrinsics.checkNotNullParameter(nodeData, "nodeData");
        super.setupNodeData(nodeData);
        // Parsed from content, not from nodeData.script; a null result throws after the base
        // fields are updated.
        MapContentModel data = JSON.parseObject(nodeData.content, MapContentModel.class);
        Intrinsics.checkNotNullExpressionValue(data, "JSON.parseObject(nodeDat\u2026ContentModel::class.java)");
        script = data;
    }

    public final MapContentModel getScript() {
        return script;
    }

    public final void setScript(MapContentModel _script) {
        Intrinsics.checkNotNullParameter(_script, "<set-?>");
        script = _script;
    }

    public MapNode() {
        this.script = new MapContentModel();
    }
}
