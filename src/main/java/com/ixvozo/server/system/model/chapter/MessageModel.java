package com.ixvozo.server.system.model.chapter;

import java.util.List;

/**
 * Chat message; senderType says whether it comes from a group or a person.
 */
public class MessageModel {
    public String senderType;//发送方类型（GROUP 群，PERSON 个人）
    public List<Integer> senderRoleIdList; //消息发送方

    public int goodId;//道具ID（非全数据库唯一，当前游戏内唯一）
    public String goodName;//道具名称
    public String content;//消息内容

    public List<Integer> receiverRoleIdList; //消息接收方
}
