/*
 * Base class for every chapter node: it keeps the fields all node kinds share and copies them from
 * a NodeModel in setupNodeData. Subclasses override setupNodeData, call this version first, then
 * read their own fields, so an exception in a subclass leaves these base fields already updated.
 * The node kind lives in nodeType, which setupNodeData never touches; it stays InitPage until
 * setNodeType is called. toString prints a short summary for logs.
 */
package com.ixvozo.server.system.node;

import com.ixvozo.server.common.NodeType;
import com.ixvozo.server.system.model.chapter.NodeModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Common state for every chapter node. String fields start as "" and the setters reject null, so
 * getters return non-null strings; setupNodeData stores "" for an absent one.
 */
public class BaseNode {
    private int id;
    private String cover; // 封面 图片
    private String type; // 对话内容类型
    private String title;
    private String describe;
    /**
     * Not copied by setupNodeData; only setNodeType changes it, and that setter rejects null.
     */
    private NodeType nodeType = NodeType.InitPage; // NodeType
    /**
     * Id of the node that follows this one, copied unchanged from the NodeModel with no check that
     * such a node exists.
     */
    private int nextId;
    private boolean isCriticalNode; // 是否是关键节点 true：是 false： 否
    /**
     * VideoNode treats a value above zero as a resource to look up for the cover; zero or less
     * means no such resource.
     */
    private int coverGameResourceId; // 封面 小游戏播放器资源id
    private String coverActionName; // 封面 小游戏播放器动作名称
    private int gamePanelId; // 游戏面板Id
    private String coverDynamicEffect; // 封面动效
    private int coverHeight; // 封面动效高
    private int coverWidth; // 封面动效宽

    // 背景音乐
    private boolean backgroundMusicSwitch; // 背景音乐开关
    private String backgroundMusicUrl; // 背景音乐资源Url
    private String backgroundMusicName; // 背景音乐资源name
    private boolean continueBackgroundMusic; // 继续上个关卡背景音乐

    /**
     * Ints and booleans are copied as they are, with no range check; strings go through the
     * null-to-empty rule so every string getter stays non-null.
     */
    public void setupNodeData(NodeModel nodeData) {
        Intrinsics.checkNotNullParameter(nodeData, "nodeData");
        this.id = nodeData.id;
        // An absent text field is stored as "", as a node that is never set up has it.
        this.cover = nodeData.cover != null ? nodeData.cover : "";
        this.type = nodeData.type != null ? nodeData.type : "";
        this.title = nodeData.title != null ? nodeData.title : "";
        this.describe = nodeData.describe != null ? nodeData.describe : "";
        // nextId, flags, ids and sizes are taken verbatim; a zero here is stored as zero, not
        // treated as absent.
        this.nextId = nodeData.nextId;
        this.isCriticalNode = nodeData.isCriticalNode;
        this.coverGameResourceId = nodeData.coverGameResourceId;
        this.coverActionName = nodeData.coverActionName != null ? nodeData.coverActionName : "";
        this.gamePanelId = nodeData.gamePanelId;
        this.coverDynamicEffect = nodeData.coverDynamicEffect != null ? nodeData.coverDynamicEffect : "";
        this.coverHeight = nodeData.coverHeight;
        this.coverWidth = nodeData.coverWidth;

        // 背景音乐
        this.backgroundMusicSwitch = nodeData.backgroundMusicSwitch;
        this.backgroundMusicUrl = nodeData.backgroundMusicUrl != null ? nodeData.backgroundMusicUrl : "";
        this.backgroundMusicName = nodeData.backgroundMusicName != null ? nodeData.backgroundMusicName : "";
        this.continueBackgroundMusic = nodeData.continueBackgroundMusic;
    }

    /**
     * Example output for a fresh node with id 5 and nextId 6: "nodeId: 5,nodeType: InitPage,
     * title: , describe: , nextId: 6"; cover, music and the other fields are left out.
     */
    @Override
    public String toString() {
        return "nodeId: " + this.id +
                ",nodeType: " + this.nodeType +
                ", title: " + this.title +
                ", describe: " + this.describe +
                ", nextId: " + this.nextId;
    }

    public final String getBackgroundMusicName() {
        return backgroundMusicName;
    }

    /**
     * Each String or NodeType setter in this class passes its argument to
     * Intrinsics.checkNotNullParameter, which throws on null, so the non-null rule also holds
     * after callers set fields directly.
     */
    public final void setBackgroundMusicName(String _backgroundMusicName) {
        Intrinsics.checkNotNullParameter(_backgroundMusicName, "<set-?>");
        backgroundMusicName = _backgroundMusicName;
    }

    public final boolean getBackgroundMusicSwitch() {
        return backgroundMusicSwitch;
    }

    /**
     * Boolean and int setters accept any value with no validation.
     */
    public final void setBackgroundMusicSwitch(boolean _backgroundMusicSwitch) {
        backgroundMusicSwitch = _backgroundMusicSwitch;
    }

    public final String getBackgroundMusicUrl() {
        return backgroundMusicUrl;
    }

    public final void setBackgroundMusicUrl(String _backgroundMusicUrl) {
        Intrinsics.checkNotNullParameter(_backgroundMusicUrl, "<set-?>");
        backgroundMusicUrl = _backgroundMusicUrl;;
    }

    public final boolean getContinueBackgroundMusic() {
        return continueBackgroundMusic;
    }

    public final void setContinueBackgroundMusic(boolean _continueBackgroundMusic) {
        continueBackgroundMusic = _continueBackgroundMusic;
    }

    public final String getCover() {
        return cover;
    }

    public final void setCover(String _cover) {
        Intrinsics.checkNotNullParameter(_cover, "<set-?>");
        cover = _cover;
    }

    public final String getCoverActionName() {
        return coverActionName;
    }

    public final void setCoverActionName(String _coverActionName) {
        Intrinsics.checkNotNullParameter(_coverActionName, "<set-?>");
        coverActionName = _coverActionName;
    }

    public final String getCoverDynamicEffect() {
        return coverDynamicEffect;
    }

    public final void setCoverDynamicEffect(String _coverDynamicEffect) {
        Intrinsics.checkNotNullParameter(_coverDynamicEffect, "<set-?>");
        coverDynamicEffect = _coverDynamicEffect;
    }

    public final int getCoverGameResourceId() {
        return coverGameResourceId;
    }

    public final void setCoverGameResourceId(int _coverGameResourceId) {
        coverGameResourceId = _coverGameResourceId;
    }

    public final int getCoverHeight() {
        return coverHeight;
    }

    public final void setCoverHeight(int _coverHeight) {
        coverHeight = _coverHeight;
    }

    public final int getCoverWidth() {
        return coverWidth;
    }

    public final void setCoverWidth(int _coverWidth) {
        coverWidth = _coverWidth;
    }

    public final String getDescribe() {
        return describe;
    }

    public final void setDescribe(String _describe) {
        Intrinsics.checkNotNullParameter(_describe, "<set-?>");
        describe = _describe;
    }

    public final int getGamePanelId() {
        return gamePanelId;
    }

    public final void setGamePanelId(int _gamePanelId) {
        gamePanelId = _gamePanelId;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int _id) {
        id = _id;
    }

    public final int getNextId() {
        return nextId;
    }

    public final void setNextId(int _nextId) {
        nextId = _nextId;
    }

    public final NodeType getNodeType() {
        return nodeType;
    }

    /**
     * The only way to give a node a type other than InitPage; callers that build nodes must call
     * it after construction if the type matters.
     */
    public final void setNodeType(NodeType _nodeType) {
        Intrinsics.checkNotNullParameter(_nodeType, "<set-?>");
        nodeType = _nodeType;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String _title) {
        Intrinsics.checkNotNullParameter(_title, "<set-?>");
        title = _title;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String _type) {
        Intrinsics.checkNotNullParameter(_type, "<set-?>");
        type = _type;
    }

    public final boolean isCriticalNode() {
        return isCriticalNode;
    }

    public final void setCriticalNode(boolean _isCriticalNode) {
        isCriticalNode = _isCriticalNode;
    }

    /**
     * Sets every String field to "" and nodeType to InitPage, so a node that is never set up still
     * returns non-null values from all getters.
     */
    public BaseNode() {
        this.nodeType = NodeType.InitPage;
        this.cover = "";
        this.type = "";
        this.title = "";
        this.describe = "";
        this.coverActionName = "";
        this.coverDynamicEffect = "";
        this.backgroundMusicUrl = "";
        this.backgroundMusicName = "";
    }

}
