/*
 * Mutable record of one new-message fetch, pooled and keyed by MsgLifeMonitor. It holds request
 * and response times, offsets, sequence numbers and per-room DialogRecord entries, which
 * getDialogRecord creates on demand. GetNewMsgMonitor serializes it with fastjson into a type 2 DB
 * item. recycle resets every field so the instance can be reused.
 */
package com.yy.imm.monitor.MsgMonitor;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GetMsgRecord extends AbstractRecord {

    public static final transient int TYPE = 2;

    public long startReqTime;

    public String startReqTimeStr = "";

    public long respTime;

    public String respTimeStr = "";

    //总耗时
    public long totalCostTime;

    public long getNewMsgOffset;

    public long getNewMsgSeq;

    //服务器上的该事务的起始Offset
    public long serverOffset;
    //服务器上的该事务的起始序列号
    public long serverSeqNo;

    public boolean isSharingMsg;

    public boolean handlerException;

    /**
     * Keyed by room id; the first access for a room creates its entry.
     */
    public Map<Long, DialogRecord> dialogRecordMap = new ConcurrentHashMap<>(5);
    //分享信息id
    public Map<Long, List<Long>> sharingDialogMsgIdMap = new HashMap<>(5);

    public GetMsgRecord() {
        super("");
    }

    public GetMsgRecord(String key) {
        super(key);
    }

    @JSONField(serialize = false)
    public DialogRecord getDialogRecord(long roomId) {
        // Get-or-create: a missing room gets an empty DialogRecord stored in the map, so the
        // caller fills it in place and later calls return the same object.
        DialogRecord record = dialogRecordMap.get(roomId);
        if (record == null) {
            record = new DialogRecord();
            dialogRecordMap.put(roomId, record);
        }
        return record;
    }

    public void putSharingMsgId(long roomId, long msgId) {
        List<Long> ids = sharingDialogMsgIdMap.get(roomId);
        if (ids == null) {
            ids = new ArrayList<>();
            sharingDialogMsgIdMap.put(roomId, ids);
        }
        // Duplicates are kept, so an id added twice appears twice.
        ids.add(msgId);
    }

    @JSONField(serialize = false)
    @Override
    public String getOnlyKey() {
        // The prefix keeps these keys apart from other record types: key "42" gives
        // "GetMsgRecord42", which is the map key MsgLifeMonitor stores the record under.
        return "GetMsgRecord" + key;
    }

    @Override
    public void recycle() {
        // The maps are cleared rather than replaced, so the same map objects carry over to the
        // next use.
        super.recycle();
        getNewMsgOffset = 0;
        getNewMsgSeq = 0;
        serverOffset = 0;
        serverSeqNo = 0;
        startReqTime = 0;
        startReqTimeStr = "";
        respTime = 0;
        totalCostTime = 0;
        respTimeStr = "";
        dialogRecordMap.clear();
        sharingDialogMsgIdMap.clear();
        isSharingMsg = false;
        handlerException = false;
    }

    public static class DialogRecord {

        public List<Long> msgIdList = new ArrayList<>();

        public List<Long> redPackIdList = new ArrayList<>();

        public List<String> jrmfRedPackIdList = new ArrayList<>();

        public int msgCounts;

        public long startHandlerTime;

        public List<Long> postUIMsgIds = new ArrayList<>();

        public long costTime;

        public boolean undisposedFlag;

        public String dialogTitle;

        public List<String> exceptionList = new ArrayList<>();
    }
}
