/*
 * Singleton monitor for GetMsgRecord, created lazily through the Holder class, that turns each
 * ended fetch record into a type 2 DB item.
 */
package com.yy.imm.monitor.MsgMonitor;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.AppUtils;

import log.AbnormalMonitorDBItem;

public class GetNewMsgMonitor extends MsgLifeMonitor<GetMsgRecord> {

    private GetNewMsgMonitor() {
        super(GetMsgRecord.class);
    }

    public static class Holder {
        static final GetNewMsgMonitor INSTANCE = new GetNewMsgMonitor();
    }

    public static GetNewMsgMonitor getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public AbnormalMonitorDBItem convert(Application context, GetMsgRecord record) {
        AbnormalMonitorDBItem item = new AbnormalMonitorDBItem();
        item.versionCode = AppUtils.getVersionCode();
        item.type = GetMsgRecord.TYPE;
        // The item's timestamp is the response time, not the request start. json is the fastjson
        // form of the record.
        item.time = record.respTime;
        item.key = record.getOnlyKey();
        item.json = JSON.toJSONString(record);
        return item;
    }
}
