/*
 * Callbacks for one download's lifecycle. Dispatcher's MessageCallback calls one per message code,
 * on the thread of the handler that received the message, and passes the task's info.
 */
package app.download;

public interface DownloadListener {
    /**
     * 开始下载.
     */
    void onStart(final DownloadInfo info);

    /**
     * 完成
     */
    void onFinished(final DownloadInfo info);

    /**
     * 取消
     */
    void onCancel(final DownloadInfo info);

    /**
     * 暂停
     */
    void onPause(final DownloadInfo info);

    /**
     * 重新开始
     */
    void onRestart(final DownloadInfo info);

    /**
     * 失败.
     */
    void onFailed(final DownloadInfo info, final Exception exception);

    /**
     * 进度
     */
    void onProgress(final DownloadInfo info, final long progress, long total);
}
