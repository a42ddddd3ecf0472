/*
 * Choice node: it holds the list of branches a player can pick and the content type, both copied
 * from the NodeModel by setupNodeData. toSelectBranchMessage turns the node into a
 * SelectBranchReceiveMessage with one entry per branch, in list order. Before setup the branch
 * list is empty, so the message then carries no branches.
 */
package com.ixvozo.server.system.node;

import com.ixvozo.server.message.receive.SelectBranchReceiveMessage;
import com.ixvozo.server.system.model.chapter.BranchModel;
import com.ixvozo.server.system.model.chapter.NodeModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 选择节点
 * @property contentType String
 * @property branchs List<BranchModel>
 */
public final class ChooseNode extends BaseNode {

    private String contentType;
    private List<? extends BranchModel> branchs;

    @Override
    public void setupNodeData(NodeModel nodeData) {
        Intrinsics.checkNotNullParameter(nodeData, "nodeData");
        super.setupNodeData(nodeData);
        // Throws when the NodeModel has no branch list; base fields have already been copied by
        // then.
        Intrinsics.checkNotNullExpressionValue(nodeData.branchs, "nodeData.branchs");
        // The list is stored by reference, so later changes to nodeData.branchs show up in this
        // node.
        branchs = nodeData.branchs;
        Intrinsics.checkNotNullExpressionValue(nodeData.contentType, "nodeData.contentType");
        contentType = nodeData.contentType;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    @SuppressWarnings("unchecked")
    public final List<BranchModel> getBranchs() {
        return (List<BranchModel>) branchs;
    }

    public final String getContentType() {
        return contentType;
    }

    public final void setBranchs(List<? extends BranchModel> _branchs) {
        Intrinsics.checkNotNullParameter(_branchs, "<set-?>");
        branchs = _branchs;
    }

    public final void setContentType(String _contentType) {
        Intrinsics.checkNotNullParameter(_contentType, "<set-?>");
        contentType = _contentType;
    }

    public final SelectBranchReceiveMessage toSelectBranchMessage() {
        SelectBranchReceiveMessage message = new SelectBranchReceiveMessage();
        message.setupMessage(this);

        ArrayList<SelectBranchReceiveMessage.BranchDataModel> list = new ArrayList<>();
        // Each branch becomes one entry holding its nextId and its name as the title; a branch
        // with a null name throws here, after earlier entries were built, and no message is
        // returned.
        for (BranchModel branch : branchs) {
            SelectBranchReceiveMessage.BranchDataModel item = new SelectBranchReceiveMessage.BranchDataModel();
            item.setNextNodeId(branch.nextId);
            Intrinsics.checkNotNullExpressionValue(branch.name, "branch.name");
            item.setBranchTitle(branch.name);
            list.add(item);
        }
        message.setBranchList(list);

        return message;
    }

    /**
     * Defaults keep getters non-null before setupNodeData runs.
     */
    public ChooseNode() {
        this.contentType = "";
        this.branchs = new ArrayList<>();
    }

}
