/*
 * Base class for pooled monitor records. It holds the key and an end flag, and
 * MsgLifeMonitor.saveToDB persists only records whose end flag is set. recycle clears both, so a
 * pooled instance can be reused under a new key.
 */
package com.yy.imm.monitor.MsgMonitor;

import com.alibaba.fastjson.annotation.JSONField;

public abstract class AbstractRecord implements Record {

    protected String key;

    protected transient boolean isEnd;

    public AbstractRecord(String key) {
        this.key = key;
    }

    @Override
    @JSONField(serialize = false)
    public boolean isEnd() {
        return isEnd;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void recycle() {
        this.key = "";
        isEnd = false;
    }

    @Override
    @JSONField(serialize = false)
    public void setEnd() {
        isEnd = true;
    }


}
