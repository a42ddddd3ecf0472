/*
 * Accumulates log text in a builder taken from LogManager's pool and records start and end
 * timestamps, which isFinished and isTimedOut test.
 */
package log;

/**
 * 计时日志条目
 */
public final class TimedLogEntry implements LogEntry {

    public final String tag;
    public final StringBuilder builder;
    public final String description;
    /**
     * Starts at 0, so until a timeout is assigned, an entry counts as timed out once any time has
     * passed after start.
     */
    public long timeoutMs;
    public long startTime;
    public long endTime;

    public TimedLogEntry(StringBuilder builder, String tag, String description) {
        this.tag = tag;
        this.builder = builder;
        this.description = description;
    }

    /**
     * 检查日志条目是否已完成
     */
    @Override
    public boolean isFinished() {
        // Zero means unset, so both start and setEnd must have run; start does not clear an
        // earlier endTime.
        return startTime > 0 && endTime > 0;
    }

    /**
     * 追加条目，内容超过上限时先清空
     */
    @Override
    public TimedLogEntry append(String text) {
        // Size cap: a builder holding more than 60000 characters is emptied before the new text
        // goes in, e.g. 60001 characters plus "x" leaves just "x".
        if (builder.length() > 60000) {
            builder.setLength(0);
        }
        builder.append(text);
        return this;
    }

    /**
     * 获取日志条目标签
     */
    @Override
    public String getTag() {
        return tag;
    }

    /**
     * 获取日志条目内容
     */
    @Override
    public String getContent() {
        return builder != null ? builder.toString() : "";
    }

    /**
     * 获取日志条目描述
     */
    @Override
    public String getDescription() {
        return description;
    }

    /**
     * 开始计时
     */
    @Override
    public void start() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 停止计时
     */
    @Override
    public void setEnd() {
        endTime = System.currentTimeMillis();
    }

    /**
     * 检查是否已超时
     */
    public boolean isTimedOut() {
        return startTime > 0 && System.currentTimeMillis() - startTime > timeoutMs;
    }

    /**
     * 返回builder以便回收
     */
    @Override
    public StringBuilder recycle() {
        // Returns the same builder without clearing it; LogManager.recycleBuilder clears it when
        // pooling.
        return builder;
    }
}
