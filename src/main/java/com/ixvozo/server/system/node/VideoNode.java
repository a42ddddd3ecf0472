/*
 * Video node: setupNodeData parses the node's content JSON into a VideoContentModel, and
 * toVideoMessage builds a VideoReceiveMessage from it and from the base fields. The cover URL
 * comes from the node's cover, but when a cover game resource id is set the URL of that resource,
 * looked up through AVGNetwork, replaces it.
 */
package com.ixvozo.server.system.node;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.message.receive.VideoReceiveMessage;
import com.ixvozo.server.system.AVGNetwork;
import com.ixvozo.server.system.model.ResourceModel;
import com.ixvozo.server.system.model.chapter.NodeModel;
import com.ixvozo.server.system.model.chapter.VideoContentModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * 视频
 * @property content VideoContentModel
 */
public final class VideoNode extends BaseNode {

    private VideoContentModel content = new VideoContentModel();     // 视频

    @Override
    public void setupNodeData(NodeModel nodeData) {
        Intrinsics.checkNotNullParameter(nodeData, "nodeData");
        super.setupNodeData(nodeData);
        // Null or empty content text makes fastjson return null, and the check below then throws
        // after the base fields are set.
        VideoContentModel data = JSON.parseObject(nodeData.content, VideoContentModel.class);
        Intrinsics.checkNotNullExpressionValue(data, "JSON.parseObject(nodeDat\u2026ContentModel::class.java)");
        content = data;
    }

    public final VideoContentModel getContent() {
        return content;
    }

    public final void setContent(VideoContentModel _content) {
        Intrinsics.checkNotNullParameter(_content, "<set-?>");
        content = _content;
    }

    public final VideoReceiveMessage toVideoMessage() {
        VideoReceiveMessage message = new VideoReceiveMessage();
        message.setupMessage(this);

        // 视频
        Intrinsics.checkNotNullExpressionValue(content.url, "content.url");
        // A null content.url throws just above, before any other message field is filled.
        message.setUrl(content.url);
        message.setCurrentNodeId(getId());
        message.setCoverUrl(getCover());
        message.setDescribe(getDescribe());
        message.setTitle(getTitle());

        // 封面是否存在小游戏
        if (getCoverGameResourceId() > 0) {
            // 小游戏播放器资源
            ResourceModel resourceModel = AVGNetwork.INSTANCE.getResourceModelById(String.valueOf(getCoverGameResourceId()));
            // Example: coverGameResourceId 12 looks up "12"; if no resource is found or its url is
            // null, the cover set from getCover is kept.
            message.setCoverUrl(resourceModel != null && resourceModel.url != null ? resourceModel.url : message.getCoverUrl());
        }

        return message;
    }

}
