/*
 * Logic check node: setupNodeData copies contentType and the branch list from the NodeModel, then
 * parses content as a JSON object into LogicCheckContentModel and script as a JSON array of
 * CheckConditionDataModel. The steps run in that order, and each throws on a null value, so a
 * failure late in the sequence leaves earlier fields already replaced and later ones at their
 * previous values. The constructor fills every field with an empty default so getters return
 * non-null before setup.
 */
package com.ixvozo.server.system.node;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.system.model.chapter.BranchModel;
import com.ixvozo.server.system.model.chapter.CheckConditionDataModel;
import com.ixvozo.server.system.model.chapter.LogicCheckContentModel;
import com.ixvozo.server.system.model.chapter.NodeModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 逻辑判断节点
 * @property script List<CheckConditionDataModel>
 * @property contentType String
 * @property branchs List<BranchModel>
 * @property content LogicCheckContentModel
 */
public final class LogicCheckNode extends BaseNode {

    private List<? extends CheckConditionDataModel> script;
    private String contentType;
    private List<? extends BranchModel> branchs;
    private LogicCheckContentModel content;

    @Override
    public void setupNodeData(NodeModel nodeData) {
        Intrinsics.checkNotNullParameter(nodeData, "nodeData");
        super.setupNodeData(nodeData);

        // contentType must be present before anything else is copied.
        Intrinsics.checkNotNullExpressionValue(nodeData.contentType, "nodeData.contentType");
        contentType = nodeData.contentType;
        Intrinsics.checkNotNullExpressionValue(nodeData.branchs, "nodeData.branchs");
        // Stored by reference, like in ChooseNode; changes to nodeData.branchs reach this node.
        branchs = nodeData.branchs;
        // fastjson returns null for null or empty content text, which the check below turns into
        // an exception.
        LogicCheckContentModel parsedContent = JSON.parseObject(nodeData.content, LogicCheckContentModel.class);
        Intrinsics.checkNotNullExpressionValue(parsedContent, "JSON.parseObject(nodeDat\u2026ContentModel::class.java)");
        content = parsedContent;
        // A script that parses to null throws here, after content has already been replaced.
        List<CheckConditionDataModel> parsedScript = JSON.parseArray(nodeData.script, CheckConditionDataModel.class);
        Intrinsics.checkNotNullExpressionValue(parsedScript, "JSON.parseArray(nodeData\u2026ionDataModel::class.java)");
        script = parsedScript;
    }

    /**
     * Returns the stored list itself, so callers see and can change the node's branches.
     */
    @SuppressWarnings("unchecked")
    public final List<BranchModel> getBranchs() {
        return (List<BranchModel>) branchs;
    }

    public final LogicCheckContentModel getContent() {
        return content;
    }

    public final String getContentType() {
        return contentType;
    }

    @SuppressWarnings("unchecked")
    public final List<CheckConditionDataModel> getScript() {
        return (List<CheckConditionDataModel>) script;
    }

    public final void setBranchs(List<? extends BranchModel> _branchs) {
        Intrinsics.checkNotNullParameter(_branchs, "<set-?>");
        branchs = _branchs;
    }

    public final void setContent(LogicCheckContentModel _content) {
        Intrinsics.checkNotNullParameter(_content, "<set-?>");
        content = _content;
    }

    public final void setContentType(String _contentType) {
        Intrinsics.checkNotNullParameter(_contentType, "<set-?>");
        contentType = _contentType;
    }

    public final void setScript(List<? extends CheckConditionDataModel> _script) {
        Intrinsics.checkNotNullParameter(_script, "<set-?>");
        script = _script;
    }

    public LogicCheckNode() {
        this.script = new ArrayList<>();
        this.contentType = "";
        this.branchs = new ArrayList<>();
        this.content = new LogicCheckContentModel();
    }

}
