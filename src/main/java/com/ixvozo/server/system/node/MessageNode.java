/*
 * Text message node holding the MessageModel taken directly from the NodeModel, with an empty
 * MessageModel until setupNodeData runs.
 */
package com.ixvozo.server.system.node;

import com.ixvozo.server.system.model.chapter.MessageModel;
import com.ixvozo.server.system.model.chapter.NodeModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * 短信消息
 * @property messageData MessageModel
 */
public final class MessageNode extends BaseNode {

    private MessageModel messageData;

    @Override
    public void setupNodeData(NodeModel nodeData) {
        Intrinsics.checkNotNullParameter(nodeData, "nodeData");
        super.setupNodeData(nodeData);
        // Throws on a null messageData; the object is stored by reference, not parsed or copied.
        Intrinsics.checkNotNullExpressionValue(nodeData.messageData, "nodeData.messageData");
        messageData = nodeData.messageData;
    }

    public final MessageModel getMessageData() {
        return messageData;
    }

    public final void setMessageData(MessageModel _messageData) {
        Intrinsics.checkNotNullParameter(_messageData, "<set-?>");
        messageData = _messageData;
    }

    public MessageNode() {
        this.messageData = new MessageModel();
    }

}
