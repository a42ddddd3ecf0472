/*
 * Record of one HTTP request: protocol, timing, failure flag, url and method. HttpRecordMonitor
 * turns it into a type 4 DB item.
 */
package com.yy.imm.monitor.MsgMonitor;

import com.alibaba.fastjson.annotation.JSONField;

public class HttpRecord extends AbstractRecord {

    public static final transient int TYPE = 4;

    /**
     * Values for protocol; HttpRecordMonitor copies protocol into the item's groupValue.
     */
    public static final transient int HTTP = 0;
    public static final transient int HTTPS = 1;

    public int protocol = HTTP;

    public long startTime;

    public long endTime;

    public long elapsedTime;

    public String log;

    public boolean isFailed;

    public String url;

    public String method;

    public HttpRecord() {
        super("");
    }

    public HttpRecord(String key) {
        super(key);
    }

    @JSONField(serialize = false)
    @Override
    public String getOnlyKey() {
        // No prefix is added here, unlike the other record types, so the map key equals the key
        // passed to getRecord.
        return key;
    }

    /**
     * log is reset here too, so a reused record starts with no log text.
     */
    @Override
    public void recycle() {
        super.recycle();
        protocol = HTTP;
        startTime = 0;
        endTime = 0;
        elapsedTime = 0;
        log = null;
        isFailed = false;
        url = "";
        method = "";
    }
}
