package com.yy.imm.bean;

public interface LDialog {
    /**
     * 获取对话的dialogId
     *
     * @return dialogId
     */
    public long getDialogId();

    /**
     * 获取群聊时最后获取群消息的序列号偏移量
     *
     * @return seqOffset
     */
    public long getGroupMsgSeqOffset();

    /**
     * 保存群聊时最后获取群消息的序列号偏移量seqOffset
     *
     * @param seqOffset seqOffset
     */
    public void setGroupMsgSeqOffset(long seqOffset);

    /**
     * 获取正在更新（批量获取消息），最后更新（获取）的群消息偏移量
     *
     * @return seqOffset
     */
    public long getGettingGroupMsgSeqOffset();

    /**
     * 保存正在更新（批量获取消息），最后更新（获取）的群消息偏移量seqOffset
     *
     * @param seqOffset seqOffset
     */
    public void setGettingGroupMsgSeqOffset(long seqOffset);

    /**
     * 获取最后获取新消息的时间
     *
     * @return ts
     */
    public long getLastGetNewMsgTime();

    /**
     * 配置最后获取新消息的时间
     *
     * @param ts ts
     */
    public void setLastGetNewMsgTime(long ts);

    /**
     * 获取发送群组分享标识
     */
    public boolean getSharingGroupFlag();

    public void setSharingGroupFlag(boolean isSharingGroup);
}
