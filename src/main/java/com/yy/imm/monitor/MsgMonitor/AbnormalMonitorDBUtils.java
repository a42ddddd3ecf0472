/*
 * Static persistence entry points for the monitor records. MsgLifeMonitor.saveToDB passes a batch
 * of ended records to insertRecords. ClearAbnormalMonitorInfoTask passes a cutoff time to
 * clearOldAbnormalMoniterRecords. RedPackDisplayMonitor.saveToDB sends each live record to
 * insertRedPackDisplayRecord. The other methods read records back for a start and end time range.
 */
package com.yy.imm.monitor.MsgMonitor;

import android.app.Application;

import java.util.List;

import log.AbnormalMonitorDBItem;

public class AbnormalMonitorDBUtils {

    /**
     * 保存数据
     */
    public static void insertRecords(List<AbnormalMonitorDBItem> records) {

    }

    /**
     * 清除旧数据
     */
    public static void clearOldAbnormalMoniterRecords(long endTime) {

    }

    /**
     * 获取此段时间的HttpRecord
     */
    public static List<HttpRecord> getHttpRecords(long startTime, long endTime) {
        return null;
    }

    public static List<RedPackDisplayRecord> getRedPackDisplayRecordByTime(long startTime, long endTime, long roomId) {
        return null;
    }

    public static void insertRedPackDisplayRecord(Application context, RedPackDisplayRecord displayRecord, boolean checkRoomId) {
    }

    public static HttpStatisticsRecord getAllHttpRequestStatus(long startTime, long endTime) {
        return null;
    }

    public static List<GetMsgRecord> getNewMsgRecordByTime(long startTime, long endTime) {
        return null;
    }
}
