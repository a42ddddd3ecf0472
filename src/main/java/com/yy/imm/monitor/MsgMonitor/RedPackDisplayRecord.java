/*
 * Display record of one red packet in a dialog: ids, state, counts and display times. Its key
 * carries a "RedPackDisplayRecord" prefix, and RedPackDisplayMonitor converts it into a type 3 DB
 * item. DisplayState lists numbered steps.
 */
package com.yy.imm.monitor.MsgMonitor;

import com.alibaba.fastjson.annotation.JSONField;

public class RedPackDisplayRecord extends AbstractRecord {

    public static final transient int TYPE = 3;

    public int type = 0;

    public long createTime;

    public long latelyDisplayTime;

    public String latelyDisplayTimeStr = "";

    public int displayState;

    public long redPacketId;

    public String jrmfRedPacketId;

    public byte state;

    public long dialogId;

    public int displayCounts = 0;

    public String createTimeStr = "";

    /**
     * RedPackDisplayMonitor.saveToDB passes the negation of this flag as checkRoomId.
     */
    public transient boolean isVisible;

    public RedPackDisplayRecord() {
        super("");
    }

    public RedPackDisplayRecord(String key) {
        super(key);
    }

    /**
     * The numbers come in groups 1–3, 10–15 and 20–25, so the step number is value, not ordinal().
     */
    public enum DisplayState {
        Deserialize(1),
        DeserializeExcept(2),
        Deserialized(3),

        SendAliRedPacket(10),
        StartAliSendRedPacket(11),
        GetAliRedPacketIdOk(12),
        GetAliRedPacketIdFailed(13),
        AliNotifyServerOk(14),
        AliNotifyServerFailed(15),

        SendRedPacket(20),
        GetRedPacketIdOk(21),
        GetRedPacketIdFailed(22),
        StartSendRedPacket(23),
        NotifyServerOk(24),
        NotifyServerFailed(25);

        public int value;

        DisplayState(int value) {
            this.value = value;
        }
    }

    @JSONField(serialize = false)
    @Override
    public String getOnlyKey() {
        return "RedPackDisplayRecord" + key;
    }

    @Override
    public void recycle() {
        // Does not call super.recycle, so key and the end flag stay as they were;
        // getRecordFromCache sets the key again on reuse. createTime and isVisible are not reset
        // either.
        type = 0;
        latelyDisplayTime = 0;
        displayState = 0;
        redPacketId = 0;
        state = 0;
        dialogId = 0;
        displayCounts = 0;
        latelyDisplayTimeStr = "";
        createTimeStr = "";
        jrmfRedPacketId = "";
    }
}
