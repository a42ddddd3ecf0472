/*
 * An ObservableOnSubscribe that copies a file and reports the outcome as a single Boolean onNext,
 * with no onComplete. It emits false when the source is missing or any step throws, and true once
 * the steps finish without throwing. The bytes first go into targetPath plus "_temp". With a
 * non-empty cipherKey, IsaacCipher writes the target from that temp file and the temp is deleted;
 * without a key, the temp is renamed to the target. Both streams are closed in the finally block,
 * where close failures are only logged.
 */
package com.yy.comm.utils;

import android.text.TextUtils;

import com.yy.comm.cryptography.IsaacCipher;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件复制任务
 */
public final class FileCopyTask implements ObservableOnSubscribe<Boolean> {

    public final String sourcePath;
    public final String targetPath;
    public final boolean encrypt = false;
    public final String cipherKey;

    @Override
    public void subscribe(ObservableEmitter<Boolean> observer) {
        FileOutputStream fileOutputStream = null;
        FileInputStream fileInputStream = null;
        String cipherTempPath = targetPath + "_temp";
        try {
            File sourceFilePath = new File(sourcePath);
            if (!sourceFilePath.exists()) {
                observer.onNext(false);
                return;
            }
            File tempFilePath = new File(cipherTempPath);
            // An existing temp file is reused; the output stream below replaces its contents.
            if (!tempFilePath.exists()) {
                tempFilePath.createNewFile();
            }
            File targetFilePath = new File(targetPath);

            fileInputStream = new FileInputStream(sourceFilePath);
            fileOutputStream = new FileOutputStream(tempFilePath);
            // One channel transfer from position 0 for the source's full size. The output stream
            // was opened without append, so nothing earlier in the temp file survives.
            fileOutputStream.getChannel().transferFrom(fileInputStream.getChannel(), 0, fileInputStream.getChannel().size());
            if (!TextUtils.isEmpty(cipherKey)) {
                if (encrypt) {
                    IsaacCipher.encryptFileTo(tempFilePath, targetFilePath, cipherKey);
                    tempFilePath.delete();
                } else {
                    IsaacCipher.encryptFileTo(tempFilePath, targetFilePath, cipherKey);
                    // 加密后删除加密前的临时文件
                    tempFilePath.delete();
                }
            } else {
                tempFilePath.renameTo(targetFilePath);
            }

            observer.onNext(true);
        } catch (Exception ex) {
            // Any exception, including one from IsaacCipher, becomes onNext(false) plus a log
            // line.
            observer.onNext(false);
            LogUtils.logException("FileLoader", ex);
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                LogUtils.logException("FileLoader", e);
            }
        }
    }

    public FileCopyTask(String sourcePath, String targetPath, String cipherKey) {
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.cipherKey = cipherKey;
    }

}
