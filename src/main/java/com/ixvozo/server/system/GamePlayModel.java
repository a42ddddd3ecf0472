/*
 * Builds a playable node graph from a parsed GameModel and keeps a cursor over it. setGameData
 * walks chapters and their nodes in order, maps each node's type label to a NodeType, creates the
 * matching BaseNode subclass, and has it fill itself from its NodeModel. Each node is stored both
 * in an ordered list and in a map keyed by id. The cursor is the current node, the id of the node
 * left last and a message index within the current node; setCurrentNode and executeToNextNode move
 * it through the map and reset the index. setGameData must run first, or the cursor sits on a bare
 * placeholder node with an empty map.
 */
package com.ixvozo.server.system;

import com.ixvozo.server.common.NodeType;
import com.ixvozo.server.system.model.GameModel;
import com.ixvozo.server.system.model.chapter.ChapterModel;
import com.ixvozo.server.system.model.chapter.NodeModel;
import com.ixvozo.server.system.node.AINode;
import com.ixvozo.server.system.node.BaseNode;
import com.ixvozo.server.system.node.ChooseNode;
import com.ixvozo.server.system.node.DialogNode;
import com.ixvozo.server.system.node.JumpNode;
import com.ixvozo.server.system.node.LogicCheckNode;
import com.ixvozo.server.system.node.MapNode;
import com.ixvozo.server.system.node.MessageNode;
import com.ixvozo.server.system.node.RoleSelectNode;
import com.ixvozo.server.system.node.SetParamNode;
import com.ixvozo.server.system.node.VideoNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GamePlayModel {
    /**
     * Position inside the current node's messages; every cursor move resets it to 0.
     */
    private int currentMessageIndex;
    private int firstNodeID;
    /**
     * Id of the node left by the last executeToNextNode; it stays 0 until then, and setCurrentNode
     * does not update it.
     */
    private int preNodeId;
    private ArrayList<BaseNode> nodeDataList = new ArrayList<>();
    /**
     * Id-keyed index over the same node objects as nodeDataList; with duplicate ids the later node
     * wins here while the list keeps both.
     */
    private Map<Integer, BaseNode> nodeDataMap = new LinkedHashMap();
    private BaseNode currentNodeData = new BaseNode();

    /**
     * Types without a dedicated class here, namely InitPage, EndPage, CollectEvidences and
     * CustomGames, get a plain BaseNode.
     */
    private final BaseNode getNodeObject(NodeType type) {
        switch (type) {
            case Dialogue:
                return new DialogNode();
            case SelectiveFraction:
                return new ChooseNode();
            case AvgSetting:
                return new SetParamNode();
            case Logic:
                return new LogicCheckNode();
            case AvgVideo:
                return new VideoNode();
            case AvgMap:
                return new MapNode();
            case SelectRole:
                return new RoleSelectNode();
            case Jump:
                return new JumpNode();
            case Message:
                return new MessageNode();
            case AIDialogue:
                return new AINode();
            default:
                return new BaseNode();
        }
    }

    /**
     * Maps the node's type label from the game JSON to a NodeType; a null or unrecognized label
     * falls back to InitPage, so such nodes become plain BaseNode instances.
     */
    private final NodeType getNodeType(String type) {
        if (type != null) {
            switch (type) {
                case "分支":
                    return NodeType.SelectiveFraction;
                case "剧情":
                    return NodeType.Dialogue;
                case "地图":
                    return NodeType.AvgMap;
                case "开始":
                    return NodeType.InitPage;
                case "搜证":
                    return NodeType.CollectEvidences;
                case "消息":
                    return NodeType.Message;
                case "结局":
                    return NodeType.EndPage;
                case "视频":
                    return NodeType.AvgVideo;
                case "设定":
                    return NodeType.AvgSetting;
                case "跳转":
                    return NodeType.Jump;
                case "逻辑":
                    return NodeType.Logic;
                case "AI对话":
                    return NodeType.AIDialogue;
                case "自定义":
                    return NodeType.CustomGames;
                case "角色选择":
                    return NodeType.SelectRole;
                default:
                    break;
            }
        }
        return NodeType.InitPage;
    }

    public final int getPreNodeId() {
        return this.preNodeId;
    }

    public final void setPreNodeId(int preNodeId) {
        this.preNodeId = preNodeId;
    }

    public final int getFirstNodeID() {
        return this.firstNodeID;
    }

    public final void setFirstNodeID(int firstNodeID) {
        this.firstNodeID = firstNodeID;
    }

    public final BaseNode getCurrentNodeData() {
        return this.currentNodeData;
    }

    public final void setCurrentNodeData(BaseNode baseNode) {
        this.currentNodeData = baseNode;
    }

    public final ArrayList<BaseNode> getNodeDataList() {
        return this.nodeDataList;
    }

    public final void setNodeDataList(ArrayList<BaseNode> arrayList) {
        this.nodeDataList = arrayList;
    }

    public final Map<Integer, BaseNode> getNodeDataMap() {
        return this.nodeDataMap;
    }

    public final void setNodeDataMap(Map<Integer, BaseNode> map) {
        this.nodeDataMap = map;
    }

    public final void setGameData(GameModel gameJsonModel) {
        // Clears in place, so callers holding the list or map from the getters see the reload.
        this.nodeDataList.clear();
        this.nodeDataMap.clear();
        for (ChapterModel chapterModel : gameJsonModel.chapters) {
            Iterator it = chapterModel.nodes.iterator();
            while (it.hasNext()) {
                NodeModel nodeModel = (NodeModel) it.next();
                NodeType nodeType = getNodeType(nodeModel.type);
                BaseNode nodeObject = getNodeObject(nodeType);
                // The subclass fills itself from the raw model before the resolved type is set on
                // it.
                nodeObject.setupNodeData(nodeModel);
                nodeObject.setNodeType(nodeType);
                this.nodeDataList.add(nodeObject);
                this.nodeDataMap.put(Integer.valueOf(nodeModel.id), nodeObject);
            }
        }
        // The first node of the first chapter becomes both start and current node; a game with no
        // nodes makes get(0) throw IndexOutOfBoundsException.
        this.firstNodeID = this.nodeDataList.get(0).getId();
        BaseNode baseNode = this.nodeDataList.get(0);
        this.currentNodeData = baseNode;
    }

    public final int getCurrentMessageIndex() {
        return this.currentMessageIndex;
    }

    public final void setCurrentMessageIndex(int currentMessageIndex) {
        this.currentMessageIndex = currentMessageIndex;
    }

    public final void setCurrentNode(int id) {
        // Asking for the current id is a no-op that keeps currentMessageIndex, and an unknown id
        // is ignored.
        if (id == this.currentNodeData.getId()) {
            return;
        }
        if (this.nodeDataMap.containsKey(Integer.valueOf(id))) {
            BaseNode baseNode = this.nodeDataMap.get(Integer.valueOf(id));
            this.currentNodeData = baseNode;
            this.currentMessageIndex = 0;
        }
    }

    public final BaseNode getNodeById(int id) {
        if (this.nodeDataMap.containsKey(Integer.valueOf(id))) {
            return this.nodeDataMap.get(Integer.valueOf(id));
        }
        return null;
    }

    public final void executeToNextNode() {
        BaseNode nodeById = getNodeById(this.currentNodeData.getNextId());
        // The cursor stays put when the next id is unknown or points back to the node itself.
        // Example: current node 5 with next id 8 in the map leaves preNodeId 5, current node 8 and
        // index 0.
        if (nodeById == null || nodeById.getId() == this.currentNodeData.getId()) {
            return;
        }
        this.preNodeId = this.currentNodeData.getId();
        this.currentNodeData = nodeById;
        this.currentMessageIndex = 0;
    }
}
