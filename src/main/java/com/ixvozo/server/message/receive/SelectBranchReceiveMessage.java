/*
 * Carries a branch choice: a list of options, each pairing a display title with the id of the node
 * it leads to. The constructor tags the message "SelectBranch", the key ReceiveMessageFactory maps
 * to this class.
 */
package com.ixvozo.server.message.receive;

import java.util.ArrayList;
import java.util.List;

public final class SelectBranchReceiveMessage extends BaseReceiveMessage {

    /**
     * Starts empty, so a message without a branchList key yields an empty list rather than null.
     */
    private List<BranchDataModel> branchList = new ArrayList<>();

    public SelectBranchReceiveMessage() {
        setType("SelectBranch");
    }

    public final List<BranchDataModel> getBranchList() {
        return branchList;
    }

    public final void setBranchList(List<BranchDataModel> branchList) {
        this.branchList = branchList;
    }

    public static final class BranchDataModel {

        private int nextNodeId;
        private String branchTitle = "";

        public final String getBranchTitle() {
            return branchTitle;
        }

        public final int getNextNodeId() {
            return nextNodeId;
        }

        public final void setBranchTitle(String branchTitle) {
            this.branchTitle = branchTitle;
        }

        public final void setNextNodeId(int nextNodeId) {
            this.nextNodeId = nextNodeId;
        }
    }
}
