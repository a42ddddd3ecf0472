/*
 * Buffers crash and debug records in memory, writes them to a debug log file once the buffer
 * passes a size threshold, and schedules their upload. appendCrash and CrashLogUploadTask both
 * synchronize on the same CrashLogger instance, so a flush and a file read or buffer drain cannot
 * interleave. scheduleUpload first checks whether anything is pending. While the endpoint is
 * disconnected it waits in two-minute steps; once connected it runs a CrashLogUploadTask on the IO
 * scheduler, which consumes the file and, for debug logs, the buffer.
 */
package log;

import io.reactivex.Observable;
import android.content.Context;

import app.endpoint.NettyEndpoint;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.FileUtil;
import com.yy.comm.utils.LogUtils;
import com.yy.imm.bean.BaseCrashBean;

import io.reactivex.functions.Consumer;

import app.base3.AppContext;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 异常日志工具类
 */
public final class CrashLogger {

    /**
     * Holds separator-prefixed JSON records not yet written to file; CrashLogUploadTask drains it
     * under this object's monitor.
     */
    public StringBuffer buffer = null;

    public CrashLogger() {
        buffer = new StringBuffer();
    }

    /**
     * Holds the shared instance; getInstance fills it on first use.
     */
    public static final AtomicReference<CrashLogger> instanceRef = new AtomicReference<>();

    /**
     * 获取CrashLogger单例
     */
    public static CrashLogger getInstance() {
        // Creation happens under the class lock, and the loop re-reads the reference if
        // compareAndSet finds it already set, so this method publishes at most one instance.
        synchronized (CrashLogger.class) {
            while (true) {
                final CrashLogger instance = instanceRef.get();
                if (null != instance) {
                    return instance;
                }

                final CrashLogger createInstance = new CrashLogger();
                if (instanceRef.compareAndSet(null, createInstance)) {
                    return createInstance;
                }
            }
        }
    }

    /**
     * 写入crash日志信息，缓存超过上限时写入文件
     *
     * @param module  标签
     * @param message 日志内容
     */
    public synchronized void appendCrash(String module, String message) {
        SimpleDateFormat formatter = AppUtils.dateTimeFormat;
        // Each record is the separator followed by the bean's JSON; the upload task splits on that
        // separator to recover the records.
        StringBuilder builder = new StringBuilder(300);
        builder.append("#################################");
        BaseCrashBean logBean = new BaseCrashBean(AppContext.context, module, message);
        builder.append(JSON.toJSONString(logBean));
        buffer.append(builder.toString());
        // Flush threshold: once the buffer exceeds 10000 characters it goes to DebugLogV1.txt, so
        // records from this method only ever reach the debug file, never ErrorLogV2.txt.
        if (buffer.length() > 10000) {
            Context context = AppContext.context;
            File parent = null;
            for (int i = 0; i < 10; i++) {
                parent = context.getApplicationContext().getFilesDir();
                if (parent != null) {
                    break;
                }
            }
            try {
                if (parent == null) {
                    String dir = context.getApplicationInfo().dataDir;
                    parent = new File(dir, "files");
                    parent.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
                parent = new File(FileUtil.getStorageDir());
            }
            File file = new File(parent, "DebugLogV1.txt");
            String text = buffer.toString();
            // The true argument appends rather than overwrites, so records already in an earlier
            // unsent file are kept.
            FileUtil.writeText(file.getAbsolutePath(), text, true, 1048576L);
            // Only the copied length is removed; because this method is synchronized and the
            // upload task locks the same object, no other append or drain can run in between.
            buffer.delete(0, text.length());
        }
    }

    /**
     * 上传crash日志信息，未连接时延迟重试
     *
     * @param logType 0 错误日志 1 调试日志
     */
    public void scheduleUpload(int logType) {
        String filename = "";
        if (logType == 0) {
            filename = "ErrorLogV2.txt";
        } else if (logType == 1) {
            filename = "DebugLogV1.txt";
        }
        SimpleDateFormat formatter = AppUtils.dateTimeFormat;
        Context context = AppContext.context;
        File parent = null;
        for (int i = 0; i < 10; i++) {
            parent = context.getApplicationContext().getFilesDir();
            if (parent != null) {
                break;
            }
        }
        try {
            if (parent == null) {
                String dir = context.getApplicationInfo().dataDir;
                parent = new File(dir, "files");
                parent.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
            parent = new File(FileUtil.getStorageDir());
        }
        File logFile = new File(parent, filename);
        // With no file, an error upload stops here, while a debug upload continues only if
        // unflushed records remain in the buffer.
        if (!logFile.exists()) {
            LogUtils.logDebug("==== Crash ====", "日志文件不存在");
            if (logType == 0) {
                return;
            }
            if (buffer.length() == 0) {
                return;
            } else {
                LogUtils.logDebug("==== Crash ====", "mLogBuffer有缓存日志");
            }
        } else {
            LogUtils.logDebug("==== Crash ====", "日志文件存在");
        }
        // When disconnected, the whole check reruns after 120000 ms (two minutes) and repeats
        // until a connection exists or nothing is left to send.
        if (!NettyEndpoint.getInstance().connected) {
            Observable.just("").delay(120000L, TimeUnit.MILLISECONDS).subscribe(new CallbackObserver<>(new Consumer<String>() {
                @Override
                public void accept(String s) {
                    scheduleUpload(logType);
                }
            }));
        } else {
            // The task runs on the IO scheduler, so file reads and sends stay off the caller's
            // thread.
            Observable.create(new CrashLogUploadTask(this, logType)).subscribeOn(Schedulers.io()).subscribe(new CallbackObserver<>());
        }
    }
}
