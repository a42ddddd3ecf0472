/*
 * Generic lifecycle tracker for Record subclasses: live records sit in a concurrent map under
 * their getOnlyKey, and recycled ones wait in a pool. getRecord hands out a stored, pooled or new
 * record. Callers fill it and mark it ended. saveToDB then converts ended records through the
 * subclass's convert, sends them as one batch to AbnormalMonitorDBUtils and returns them to the
 * pool.
 */
package com.yy.imm.monitor.MsgMonitor;

import android.app.Application;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import log.AbnormalMonitorDBItem;

public abstract class MsgLifeMonitor<T extends Record> {

    protected Map<String, T> map;
    private Deque<T> getRecordCache;
    /**
     * Reflective (String) constructor of cls, looked up on the first pool miss and then reused;
     * the record class must declare one.
     */
    private Constructor<T> constructor;
    private Class<T> cls;

    public MsgLifeMonitor(Class<T> cls) {
        this.cls = cls;
        map = new ConcurrentHashMap<>(20);
        getRecordCache = new LinkedList<>();
    }

    public T getRecord(String key) {
        // This lookup uses the raw key, so it only hits for types whose getOnlyKey adds no prefix,
        // such as HttpRecord.
        T msgLifeRecord = map.get(key);
        if (msgLifeRecord == null) {
            msgLifeRecord = getRecordFromCache(key);
            // Stored under getOnlyKey(), not key; for prefixed types the stored record is looked
            // up by getOnlyKey() and the pooled one is returned to the pool.
            T stored = map.get(msgLifeRecord.getOnlyKey());
            if (stored != null) {
                msgLifeRecord.recycle();
                getRecordCache.offer(msgLifeRecord);
                msgLifeRecord = stored;
            } else {
                map.put(msgLifeRecord.getOnlyKey(), msgLifeRecord);
            }
        }
        return msgLifeRecord;
    }

    /**
     * key must be a map key, that is, a getOnlyKey value; an unknown key does nothing.
     */
    public void recyclerRecord(String key) {
        T record = map.remove(key);
        if (record != null) {
            record.recycle();
            getRecordCache.offer(record);
        }
    }

    public abstract AbnormalMonitorDBItem convert(Application context, T record);

    public void saveToDB(Application context) {
        Set<String> keySet = map.keySet();
        List<AbnormalMonitorDBItem> items = new ArrayList<>();
        for (String key : keySet) {
            T record = map.get(key);
            // convert must run before recyclerRecord, because recycle clears the fields the item
            // is built from. The ConcurrentHashMap key set allows removing entries during this
            // loop.
            if (record.isEnd()) {
                AbnormalMonitorDBItem abnormalMonitorDBItem = convert(context, record);
                items.add(abnormalMonitorDBItem);
                recyclerRecord(record.getOnlyKey());
            }
        }
        if (items.size() > 0) {
            AbnormalMonitorDBUtils.insertRecords(items);
        }
    }

    private T getRecordFromCache(String key) {
        // Pooled records lost their key in recycle, so setKey below restores it for pooled and new
        // instances alike.
        T msgLifeRecord = getRecordCache.pollFirst();
        if (null == msgLifeRecord) {
            try {
                if (null == constructor) {
                    constructor = cls.getDeclaredConstructor(String.class);
                }
                msgLifeRecord = constructor.newInstance(key);

            } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        if (msgLifeRecord != null) {
            msgLifeRecord.setKey(key);
        }
        return msgLifeRecord;
    }

}
