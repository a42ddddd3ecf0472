package com.ixvozo.server.system.model;

/**
 * One good in a game; goodId is unique only inside this game.
 */
public class GoodsModel extends BaseModel {
    //道具ID（非全数据库唯一，当前游戏内唯一）
    public int goodId;
    //道具来源ID（针对由三选一或者对话节点触发生成的道具）
    public int nodeId;
    //道具名称
    public String goodName;
    //道具图标
    public String goodIcon;

    //道具宽
    public int goodWidth;
    //道具高
    public int goodHeight;
    //道具描述
    public String goodDesc;
    //道具ZIndex
    public int zindex;

    //动作名称
    public String actionName;
    /**
     * Client display style; goodType decides how content is read, for example a voice url or text.
     */
    public String messageStyle;//客户端展示样式
    //道具类型（COMMON普通消息，ACTION语音消息,CONFIRM确认类消息,VIDEO视频）
    public String goodType;
    //消息，语音类-语音url，视频类-视频url，确认类未空，文本类-文本内容，语音&文本-语音url
    public String content;
    //资源ID
    public int gameResourceId;
    //是否可以关闭弹窗
    public boolean canCloseWindow;
}
