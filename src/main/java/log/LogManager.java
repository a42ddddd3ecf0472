/*
 * Collects log text per tag in pooled StringBuilders and hands it out as one string. appendLog
 * sends text to an open timed entry for the tag if one exists, and otherwise to the tag's buffer
 * in tagBuilders. drain concatenates those buffers in insertion order and returns them to the
 * pool. startEntry, endEntry and finishEntry manage TimedLogEntry objects keyed by tag, which take
 * their builders from the same pool and return them on finish.
 */
package log;

import android.text.TextUtils;
import android.util.Log;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public final class LogManager {
    // 缓冲池
    public final LinkedList<StringBuilder> builderPool = new LinkedList<>();
    // 已开启日志缓冲
    public final LinkedHashMap<String, StringBuilder> tagBuilders = new LinkedHashMap<>(10);
    // 已开启缓冲的标签
    public final ArrayList<String> tags = new ArrayList<>(10);

    /**
     * Open timed entries by tag; while an entry exists for a tag, appendLog writes to it instead
     * of to tagBuilders.
     */
    public final HashMap<String, LogEntry> entries = new HashMap<>(10);

    /**
     * 获取单例实例
     */
    public static LogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 在内容前加上换行和时间戳
     */
    public static String withTimestamp(String content) {
        // Produces a newline, the current time in AppUtils.dateTimeFormat, " --> " and the
        // content; appendLog passes the tag here, so each piece reads as time, arrow, tag, then
        // text.
        return "\n" + AppUtils.dateTimeFormat.format(new Date()) + " --> " + content;
    }

    /**
     * 写入日志内容
     */
    public void appendLog(String tag, final String text) {
        // A null or empty tag or text is dropped silently.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            // 存在日志条目时写入条目
            if (tryAppendToEntry(tag, text)) {
                return;
            }
            // The first write for a tag takes a pooled builder, and later writes reuse it until
            // drain.
            if (tagBuilders.containsKey(tag)) {
                StringBuilder builder = tagBuilders.get(tag);
                builder.append(withTimestamp(tag)).append(text);
            } else {
                StringBuilder builder = obtainBuilder();
                builder.append(withTimestamp(tag)).append(text);
                tagBuilders.put(tag, builder);
            }
        }
    }

    /**
     * 记录标签并写入日志内容
     */
    public void appendTagged(String tag, final String text) {
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            // tags holds each tag once, in first-seen order, and is cleared by drain; appendLog on
            // its own does not record the tag.
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
            appendLog(tag, text);
        }
    }

    /**
     * 若该标签存在日志条目则写入条目
     *
     * @return 是否已写入条目
     */
    public boolean tryAppendToEntry(String tag, String text) {
        LogEntry entry = entries.get(tag);
        if (entry != null) {
            entry.append(withTimestamp(tag)).append(text);
            return true;
        }
        return false;
    }

    /**
     * 写入错误日志
     */
    public void logError(final String tag, Exception e) {
        // The exception message plus the full stack trace is formatted with the tag by LogUtils
        // and then stored under the tag.
        final String message = " err: " + e.getMessage() + Log.getStackTraceString(e);
        final String content = LogUtils.formatWithTag(tag, message);
        appendTagged(tag, content);
    }

    /**
     * 取出所有日志内容并清空缓冲
     */
    public String drain() {
        // LinkedHashMap iteration keeps first-write order, so the result lists each tag's text in
        // that order.
        StringBuilder result = obtainBuilder();
        for (Map.Entry<String, StringBuilder> entry : tagBuilders.entrySet()) {
            result.append(entry.getValue().toString());
        }
        String content = result.toString();
        // The result builder goes back to the pool right after toString, as do all the per-tag
        // builders below.
        recycleBuilder(result);

        for (Map.Entry<String, StringBuilder> entry : tagBuilders.entrySet()) {
            recycleBuilder(entry.getValue());
        }
        // Timed entries are left alone; only the untimed buffers and the tag list are reset.
        tagBuilders.clear();
        tags.clear();

        return content;
    }

    /**
     * 开启定时日志条目
     */
    public TimedLogEntry startEntry(String tag, String description) {
        TimedLogEntry entry;
        LogEntry existEntry = entries.get(tag);
        // A repeated start for the same tag resets its start time and keeps its existing content;
        // the cast holds because startEntry is the only place here that adds entries.
        if (existEntry != null) {
            existEntry.start();
            entry = (TimedLogEntry) existEntry;
        } else {
            entry = new TimedLogEntry(obtainBuilder(), tag, description);
            entries.put(tag, entry);
            entry.start();
        }
        return entry;
    }

    /**
     * 标记定时日志条目结束
     */
    public void endEntry(String tag) {
        LogEntry entry = entries.get(tag);
        if (entry != null) {
            entry.setEnd();
        }
    }

    /**
     * 获取定时日志结果并销毁条目
     */
    public String finishEntry(LogEntry entry) {
        if (entry == null)
            return "";
        String content = entry.getContent();
        // Once the entry is removed by tag, later appendLog calls for that tag go back to
        // tagBuilders.
        entries.remove(entry.getTag());
        recycleBuilder(entry.recycle());
        return content;
    }

    /**
     * 从缓冲池中获取StringBuilder，池为空时新建
     */
    public StringBuilder obtainBuilder() {
        StringBuilder builder = null;
        try {
            // poll returns null on an empty pool, which leads to a new builder with capacity 500.
            builder = builderPool.poll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder == null ? new StringBuilder(500) : builder;
    }

    /**
     * 回收StringBuilder到缓冲池中
     */
    public void recycleBuilder(StringBuilder builder) {
        if (builder == null)
            return;
        // Cleared before pooling, so obtainBuilder always hands out an empty builder.
        builder.setLength(0);
        builderPool.add(builder);
    }

    public TimedLogEntry getTimedEntry(String tag) {
        LogEntry entry = entries.get(tag);
        // Returns null both when no entry exists and when the entry is some other LogEntry type.
        if (entry != null && entry instanceof TimedLogEntry) {
            return (TimedLogEntry) entry;
        }
        return null;
    }

    /**
     * The holder class creates the instance when getInstance first touches it, relying on class
     * initialization for one-time creation.
     */
    public static final class InstanceHolder {
        public static final LogManager INSTANCE = new LogManager();
    }
}
