package app.chat2;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.FileUtil;
import com.yy.comm.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.chat4.IMApi;
import event.ChatEvent;

/* 文件下载任务，支持聊天文件与头像的分流下载 */
public final class FileDownloadTask implements Runnable {

    /**
     * When false, run derives localPath from the URL's cache path and fetches an avatar. When
     * true, localPath must be set before run, because the temp path is built from it.
     */
    public boolean chatFile = false;
    public String localPath;
    public final String url;

    public FileDownloadTask(String url) {
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InputStream inputStream;
        FileOutputStream fileOutputStream = null;
        if (this.chatFile) {
            LogUtils.debug("=== 下载 === ", " 开始  本次下载类型 : 聊天文件 ");
            inputStream = IMApi.IMApiHolder.instance.fileAccess.openObjectStream(this.url);
        } else {
            AudioFileUtils.Holder.INSTANCE.getClass();
            this.localPath = AudioFileUtils.getLocalPath(this.url);
            LogUtils.debug("=== 下载 === ", " 开始  本次下载类型 : 用户头像 ");
            inputStream = IMApi.IMApiHolder.instance.fileAccess.openObjectStreamRaw(this.url);
        }
        // A null stream ends the task without touching the disk.
        if (inputStream == null) {
            return;
        }
        // Data goes to localPath + "_temp" and is renamed at the end, so a partial download never
        // sits at localPath. For example, "/c/a.png_temp" becomes "/c/a.png".
        File file = new File(this.localPath + "_temp");
        try {
            // false truncates any temp file left by an earlier attempt.
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
            boolean renameTo = file.renameTo(new File(this.localPath));
            StringBuilder sb = new StringBuilder(" 完成 是否成功 ");
            sb.append(renameTo);
            sb.append(" 路径 ");
            sb.append(this.localPath);
            LogUtils.debug("=== 下载 === ", sb.toString());
            if (renameTo) {
                if (this.chatFile) {
                    LiveEventBus.get(ChatEvent.class);
                    throw null;
                }
            } else {
                LogUtils.debug("=== 下载 === ", " 失败  " + this.localPath);
                FileUtil.deleteFile(file.getAbsolutePath());
                // A failed avatar rename queues a fresh task for the same URL on the shared
                // executor. Chat files are not retried.
                if (!this.chatFile) {
                    DialogManager dialogManager = DialogManager.SingletonHolder.instance;
                    dialogManager.executor.execute(new FileDownloadTask(this.url));
                }
            }
        } catch (Exception e) {
            LogUtils.debug("=== 下载 === ", " 异常 " + this.localPath + "\n" + e.getMessage());
            FileUtil.deleteFile(file.getAbsolutePath());
            e.printStackTrace();
            FileUtil.deleteFile(this.localPath);
        } finally {
            // The input stream is always closed here. The output stream is closed only if it was
            // opened.
            try {
                inputStream.close();
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
