/*
 * Runs as an RxJava source that uploads one stored log file. It resolves the file for logType,
 * then moves it aside and reads it while holding the CrashLogger's monitor; for debug logs it also
 * takes the logger's unflushed buffer. The text is split on the separator line that
 * CrashLogger.appendCrash writes before each record. Every non-blank record is sent over the
 * NettyEndpoint, as a signed-in or a signed-out request depending on whether TimeSync has an
 * offset, and the file is deleted after the loop.
 */
package log;

import io.reactivex.ObservableOnSubscribe;

import android.content.Context;
import android.text.TextUtils;

import app.endpoint.NettyEndpoint;
import app.endpoint.TimeSync;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.FileUtil;
import com.yy.comm.utils.LogUtils;
import com.yy.imm.bean.BaseCrashBean;

import java.io.File;
import java.text.SimpleDateFormat;

import util.EventTypeUtils;

import io.reactivex.ObservableEmitter;

import org.telegram.net.LoginRpc;
import org.telegram.net.MonitorRpc;

import app.base3.AppContext;

/**
 * 读取本地crash日志并逐条生成上报请求
 * <p>
 * logType 0 错误日志 1 调试日志
 */
public final class CrashLogUploadTask implements ObservableOnSubscribe<Integer> {

    /**
     * Shared logger whose monitor and buffer are also used by appendCrash; the task locks it so
     * reading the file and draining the buffer do not interleave with a flush.
     */
    public final CrashLogger logger;
    /**
     * 0 selects ErrorLogV2.txt and 1 selects DebugLogV1.txt; the same value is copied into every
     * request sent.
     */
    public final int logType;

    public CrashLogUploadTask(CrashLogger logger, int logType) {
        this.logger = logger;
        this.logType = logType;
    }

    @Override
    public void subscribe(ObservableEmitter observer) {
        CrashLogger logger = this.logger;
        int logType = this.logType;
        String filename = "";
        if (logType == 0) {
            filename = "ErrorLogV2.txt";
        } else if (logType == 1) {
            filename = "DebugLogV1.txt";
        }
        SimpleDateFormat dtf = AppUtils.dateTimeFormat;
        Context ctx = AppContext.context;
        File parent = null;
        // getFilesDir is tried up to 10 times, and the first non-null result is used.
        for (int i = 0; i < 10; i++) {
            parent = ctx.getApplicationContext().getFilesDir();
            if (parent != null) {
                break;
            }
        }
        try {
            // Fallback: the data directory's "files" subfolder is built by hand and created; if
            // that throws, FileUtil's storage directory is used instead.
            if (parent == null) {
                String dir = ctx.getApplicationInfo().dataDir;
                parent = new File(dir, "files");
                parent.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
            parent = new File(FileUtil.getStorageDir());
        }
        File file = new File(parent, filename);
        String txt = "";
        // Under the lock appendCrash holds, the file is moved aside before it is read, so records
        // that appendCrash flushes while the rows are sent go to a new file and are not deleted.
        synchronized (logger) {
            if (file.exists()) {
                File sending = new File(parent, filename + ".sending");
                // If the rename fails, file still points at the original name, and that file is
                // read here and deleted at the end.
                if (file.renameTo(sending)) {
                    file = sending;
                }
                txt = FileUtil.readText(file.getAbsolutePath());
            }
            // Unflushed debug records are appended after the file text and the copied part is
            // removed from the buffer, so they are consumed together with the file.
            if (logType == 1 && logger.buffer.length() > 0) {
                String logCache = logger.buffer.toString();
                StringBuilder builder = EventTypeUtils.builderOf(txt).append(logCache);
                txt = builder.toString();
                logger.buffer.delete(0, logCache.length());
            }
        }
        // Each appendCrash record starts with this separator, so the text "SEP{a}SEP{b}" splits
        // into "", "{a}" and "{b}"; the leading empty piece is skipped below.
        String[] rows = txt.split("#################################");
        for (String row : rows) {
            LogUtils.logDebug("==== Crash ====", "日志:" + row);
            row = row.trim();
            if (TextUtils.isEmpty(row)) {
                continue;
            }
            String keyword = "";
            // The keyword is optional: a row that is not valid BaseCrashBean JSON is still
            // uploaded, with empty exception info.
            try {
                BaseCrashBean bean = JSON.parseObject(row, BaseCrashBean.class);
                if (bean != null) {
                    keyword = bean.getKeyword();
                }
            } catch (Exception e) {
                LogUtils.formatWithTag("==== Crash ====", e.getMessage());
            }
            // Having a TimeSync offset picks the MonitorRpc signed-in request; otherwise the
            // LoginRpc signed-out request with the same fields is sent.
            if (TimeSync.SingletonHolder.instance.hasOffset()) {
                MonitorRpc.SendAppLogWithSignInStatusReq.Builder req = MonitorRpc.SendAppLogWithSignInStatusReq.newBuilder();
                req.setCode("[Android]");
                req.setMessage(row);
                req.setBuildVersion(AppUtils.getVersionName());
                req.setLogType(logType);
                req.setExceptionInfo(keyword);
                NettyEndpoint.getInstance().send(req.build());
            } else {
                LoginRpc.SendAppLogWithSignOutStatusReq.Builder req = LoginRpc.SendAppLogWithSignOutStatusReq.newBuilder();
                req.setCode("[Android]");
                req.setMessage(row);
                req.setBuildVersion(AppUtils.getVersionName());
                req.setLogType(logType);
                req.setExceptionInfo(keyword);
                NettyEndpoint.getInstance().send(req.build());
            }
        }
        // 删除日志文件
        LogUtils.formatWithTag("==== Crash ====", "删除日志文件");
        // Deletion runs after the loop whether or not any rows were sent, and the buffer text
        // taken under the lock is not written back.
        FileUtil.deleteFile(file.getAbsolutePath());
    }

}
