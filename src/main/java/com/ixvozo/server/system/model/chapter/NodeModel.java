/*
 * One node of a chapter, whose type string decides which fields matter: message data, title and
 * description, branches, AI conversation data, or content. It also carries cover image data, the
 * next node id, panel and goods ids, a critical-node flag, a script, a jump type, and background
 * music settings.
 */
package com.ixvozo.server.system.model.chapter;

import com.ixvozo.server.system.model.BaseModel;

import java.util.List;

public class NodeModel extends BaseModel {

    //    type MESSAGE对应的类型
    public String contentType;

    public int id;
    public String type;
    public MessageModel messageData;//type==MESSAGE
    public String title;//type==AI VIDEO
    public String describe;//type==AI VIDEO
    public String cover;//引用CONTENT枚举缩略图
    //    封面图
    public int coverWidth;
    public int coverHeight;
    public String coverDynamicEffect;//封皮动画效果
    public String coverActionName;//封皮Action名称
    public int coverGameResourceId;


    public List<BranchModel> branchs;//type==BRANCH
    //    type==AI 中间是两个人台词逐条播放
    public String aiConversationData;
    public String content;

    /**
     * Id of the node that follows; branches carry their own next ids in each BranchModel.
     */
    public int nextId;
    public int gamePanelId;

    public int goodId;

    public boolean isCriticalNode;//是否是关键节点
    public String script;//脚本内容

    //背景音乐
    public boolean backgroundMusicSwitch;
    public boolean continueBackgroundMusic;
    public String backgroundMusicUrl;
    public String backgroundMusicName;

    public String jumpType;
}
