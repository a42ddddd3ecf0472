package com.ixvozo.server.common;

/**
 * Constant names are part of the messages, since BaseReceiveMessage serializes currentNodeType, so
 * renaming one changes the output.
 */
public enum NodeType {
    InitPage, //初始化界面
    EndPage, //结束界面
    SelectRole, //选择角色界面
    Dialogue, //剧情对话界面
    SelectiveFraction, //选择阵营界面
    AvgSetting, //角色配置界面
    Logic, //逻辑中转界面
    AvgVideo, //视频播放界面
    CustomGames, //定制游戏界面
    AvgMap, //文字地图界面
    CollectEvidences, //收集线索界面
    Jump, //节点跳转界面
    Message, //消息节点
    AIDialogue, //AI对话节点
}
