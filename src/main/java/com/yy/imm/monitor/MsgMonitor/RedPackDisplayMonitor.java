/*
 * Singleton monitor for red-packet display records that differs from the base class in two ways.
 * Every getRecord call stamps latelyDisplayTime with the current time. saveToDB sends every live
 * record, ended or not, to insertRedPackDisplayRecord one at a time and leaves it in the map.
 */
package com.yy.imm.monitor.MsgMonitor;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.AppUtils;

import java.util.Set;

import log.AbnormalMonitorDBItem;

public class RedPackDisplayMonitor extends MsgLifeMonitor<RedPackDisplayRecord> {

    private RedPackDisplayMonitor() {
        super(RedPackDisplayRecord.class);
    }

    public static class Holder {
        static final RedPackDisplayMonitor INSTANCE = new RedPackDisplayMonitor();
    }

    public static RedPackDisplayMonitor getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public AbnormalMonitorDBItem convert(Application context, RedPackDisplayRecord record) {
        AbnormalMonitorDBItem item = new AbnormalMonitorDBItem();
        item.versionCode = AppUtils.getVersionCode();
        item.type = RedPackDisplayRecord.TYPE;
        item.key = record.getOnlyKey();
        item.time = record.createTime;
        // Mapping: mainValue is the red-packet id, subValue the state byte, groupValue the dialog
        // id, count the display count and lastTime the latest display time.
        item.mainValue = record.redPacketId;
        item.subValue = record.state;
        item.groupValue = record.dialogId;
        item.count = record.displayCounts;
        item.lastTime = record.latelyDisplayTime;
        item.json = JSON.toJSONString(record);
        return item;
    }

    @Override
    public RedPackDisplayRecord getRecord(String key) {
        RedPackDisplayRecord packDisplayRecord = super.getRecord(key);
        packDisplayRecord.latelyDisplayTime = System.currentTimeMillis();
        return packDisplayRecord;
    }

    @Override
    public void saveToDB(Application context) {
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            RedPackDisplayRecord packDisplayRecord = map.get(key);
            // Skips a key that was removed between reading the key set and this lookup.
            if (packDisplayRecord != null) {
                // checkRoomId is true only when the record is not visible.
                AbnormalMonitorDBUtils.insertRedPackDisplayRecord(context, packDisplayRecord, !packDisplayRecord.isVisible);
            }
        }
    }
}
