/*
 * Monitor that converts ended HttpRecords into type 4 DB items. Besides the Holder singleton, its
 * public constructor lets callers build more instances, each with its own map and pool.
 */
package com.yy.imm.monitor.MsgMonitor;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.AppUtils;

import log.AbnormalMonitorDBItem;

public class HttpRecordMonitor extends MsgLifeMonitor<HttpRecord> {

    public HttpRecordMonitor() {
        super(HttpRecord.class);
    }

    public static class Holder {
        static final HttpRecordMonitor INSTANCE = new HttpRecordMonitor();
    }

    public static HttpRecordMonitor getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public AbnormalMonitorDBItem convert(Application context, HttpRecord record) {
        AbnormalMonitorDBItem item = new AbnormalMonitorDBItem();
        item.versionCode = AppUtils.getVersionCode();
        item.type = HttpRecord.TYPE;
        item.time = record.startTime;
        item.key = record.getOnlyKey();
        item.subValue = record.elapsedTime;
        // mainValue encodes the outcome: -1 for a failed request, 0 otherwise. subValue is the
        // elapsed time and groupValue the protocol (0 HTTP, 1 HTTPS).
        item.mainValue = record.isFailed ? -1L : 0L;
        item.json = JSON.toJSONString(record);
        item.url = record.url;
        item.groupValue = record.protocol;
        return item;
    }
}
