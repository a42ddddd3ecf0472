package log;

/**
 * 日志条目接口
 */
public interface LogEntry {

    /**
     * 追加日志
     */
    TimedLogEntry append(String content);

    /**
     * 日志是否已开始并已结束
     */
    boolean isFinished();

    /**
     * 获取日志内容
     */
    String getContent();

    /**
     * 获取日志条目标签
     */
    String getTag();

    /**
     * 获取日志条目描述
     */
    String getDescription();

    /**
     * 开始日志
     */
    void start();

    /**
     * 停止日志
     */
    void setEnd();

    /**
     * 返回条目使用的builder以便回收
     */
    StringBuilder recycle();
}
