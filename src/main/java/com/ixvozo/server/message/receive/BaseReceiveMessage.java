/*
 * Base class that the message classes here extend. It holds the type code, the id and type of the
 * node the message belongs to, and a flag for that node's last message. Subclasses set the type in
 * their constructors. setupMessage copies the id and node type from a BaseNode, and toString
 * renders the runtime object, subclass fields included, as JSON through fastjson.
 */
package com.ixvozo.server.message.receive;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.common.NodeType;
import com.ixvozo.server.system.node.BaseNode;

import kotlin.jvm.internal.Intrinsics;

/**
 * 收消息基类
 */
public class BaseReceiveMessage {
    private String type; // 类型
    private int currentNodeId; // 当前节点id
    private NodeType currentNodeType; // 当前节点类型
    private boolean isNodeLastMessage; // 是否节点最后一条消息

    public BaseReceiveMessage() {
        this.type = "";
        // Node type InitPage and id 0 are the defaults until setupMessage or the setters run.
        this.currentNodeType = NodeType.InitPage;
    }

    public final int getCurrentNodeId() {
        return this.currentNodeId;
    }

    public final NodeType getCurrentNodeType() {
        return this.currentNodeType;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isNodeLastMessage() {
        return this.isNodeLastMessage;
    }

    public final void setCurrentNodeId(int currentNodeId) {
        this.currentNodeId = currentNodeId;
    }

    public final void setCurrentNodeType(NodeType nodeType) {
        Intrinsics.checkNotNullParameter(nodeType, "<set-?>");
        this.currentNodeType = nodeType;
    }

    public final void setNodeLastMessage(boolean isNodeLastMessage) {
        this.isNodeLastMessage = isNodeLastMessage;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    /**
     * Changes only the id and node type; the type code and the last-message flag stay as they
     * were.
     */
    public final void setupMessage(BaseNode baseNode) {
        Intrinsics.checkNotNullParameter(baseNode, "baseNode");
        this.currentNodeId = baseNode.getId();
        this.currentNodeType = baseNode.getNodeType();
    }

    @Override
    public String toString() {
        try {
            String jSONString = JSON.toJSONString(this);
            Intrinsics.checkNotNullExpressionValue(jSONString, "JSON.toJSONString(this)");
            return jSONString;
        } catch (Exception e) {
            return super.toString();
        }
    }
}
