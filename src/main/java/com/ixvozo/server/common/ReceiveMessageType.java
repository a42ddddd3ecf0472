/*
 * String codes for receive-message kinds. Each message class in com.ixvozo.server.message.receive
 * puts one of them into its type field from its constructor, so a listener can route a message by
 * that string. The codes cover variable changes, narration, dialogue, media, plot screens, role
 * and branch selection, game end, the end of a node's messages, background changes, tips, and AI
 * node start and end.
 */
package com.ixvozo.server.common;

/**
 * 收消息消息类型
 */
public final class ReceiveMessageType {
    // 变量改变
    public static final String ModifyVariable = "ModifyVariable";
    // 旁白
    public static final String Narration = "Narration";
    // 对话组
    public static final String DialogueGroup = "DialogueGroup";
    // 对话
    public static final String Dialogue = "Dialogue";
    // 分镜对话
    public static final String DialogueText = "DialogueText";
    // 图片
    public static final String Picture = "Picture";
    // 视频
    public static final String Video = "Video";
    // 剧情卡
    public static final String PlotCard = "PlotCard";
    // 剧情简介
    public static final String PlotIntro = "PlotIntro";
    // 选择角色
    public static final String SelectRole = "SelectRole";
    // 选择分支
    public static final String SelectBranch = "SelectBranch";
    // 游戏结束
    public static final String GameEnd = "GameEnd";
    // 节点无下一条消息
    public static final String NoMoreMessage = "NoMoreMessage";
    // 切换背景图片
    public static final String SetupBackgroundImage = "SetupBackgroundImage";
    // 切换背景音乐
    public static final String SetupBackgroundMusic = "SetupBackgroundMusic";
    // 提示
    public static final String Tips = "Tips";
    // AI节点创建
    public static final String AICreate = "AICreate";
    // AI节点结束
    public static final String AINodeEnd = "AINodeEnd";

    public static final ReceiveMessageType INSTANCE = new ReceiveMessageType();

    /**
     * Private constructor; the static fields are read directly and INSTANCE only holds the class.
     */
    private ReceiveMessageType() {
    }
}
