/*
 * Jump node that carries a jump type string and a goods id, both copied from the NodeModel after
 * the base fields.
 */
package com.ixvozo.server.system.node;

import com.ixvozo.server.system.model.chapter.NodeModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * 跳转商品
 * @property jumpType String
 * @property goodId Int
 */
public final class JumpNode extends BaseNode {

    private String jumpType;
    private int goodId;

    @Override
    public void setupNodeData(NodeModel nodeData) {
        Intrinsics.checkNotNullParameter(nodeData, "nodeData");
        super.setupNodeData(nodeData);
        // A null jumpType throws here, leaving the base fields updated and jumpType at its old
        // value.
        Intrinsics.checkNotNullExpressionValue(nodeData.jumpType, "nodeData.jumpType");
        jumpType = nodeData.jumpType;
        // goodId is copied with no check; zero is stored as it is.
        goodId = nodeData.goodId;
    }

    public final int getGoodId() {
        return goodId;
    }

    public final String getJumpType() {
        return jumpType;
    }

    public final void setGoodId(int _goodId) {
        goodId = _goodId;
    }

    public final void setJumpType(String _jumpType) {
        Intrinsics.checkNotNullParameter(_jumpType, "<set-?>");
        jumpType = _jumpType;
    }

    public JumpNode() {
        this.jumpType = "";
    }

}
