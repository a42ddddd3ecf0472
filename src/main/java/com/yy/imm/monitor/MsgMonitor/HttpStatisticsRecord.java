/*
 * Aggregate counts of HTTP and HTTPS requests, with an elapsed-time histogram for each.
 * calculatePriority turns each histogram into an average. isPriorityHttps compares those averages,
 * so it must be called after calculatePriority.
 */
package com.yy.imm.monitor.MsgMonitor;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Description: 请求记录
 */
public class HttpStatisticsRecord extends AbstractRecord {

    private static final transient int DEFAULT_DELAY = 350;

    public static final transient int TYPE = 5;

    public static final transient int RANK = 200;

    public transient long id;

    public long total;
    public long httpSuccess;
    public long httpFailed;
    public long httpAverage;
    public long httpsSuccess;
    public long httpsFailed;
    public long httpsAverage;

    /**
     * Element i is a request count weighted as (i + 1) * RANK ms. Both arrays must be non-null
     * before calculatePriority reads their length.
     */
    public long[] httpElapsedTime;
    public long[] httpsElapsedTime;

    public HttpStatisticsRecord() {
        super("");
    }

    // Weighted average: bucket i counts as (i + 1) * RANK ms; DEFAULT_DELAY when there is no data
    private long getAverage(long[] elapsedTime) {
        long value = 0, timeDelay = 0;
        for (int i = 0; i < elapsedTime.length; i++) {
            value += elapsedTime[i];
            // Example, counts [2, 1]: value = 3, timeDelay = 2*200 + 1*400 = 800, and the result
            // is 800 / 3 = 266 after integer division.
            timeDelay += elapsedTime[i] * ((i + 1) * HttpStatisticsRecord.RANK);
        }
        if (0 == value || 0 == timeDelay) {
            timeDelay = DEFAULT_DELAY;
        } else {
            timeDelay /= value;
        }
        return timeDelay;
    }

    @JSONField(serialize = false)
    public void calculatePriority() {
        httpAverage = getAverage(httpElapsedTime);
        httpsAverage = getAverage(httpsElapsedTime);
    }

    @JSONField(serialize = false)
    public boolean isPriorityHttps() {
        // The comparison is strict, so equal averages prefer HTTP. That includes both averages at
        // DEFAULT_DELAY when there is no data.
        return httpAverage > httpsAverage;
    }

    @JSONField(serialize = false)
    @Override
    public String getOnlyKey() {
        return id + "";
    }
}
