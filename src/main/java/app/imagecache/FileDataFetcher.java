package app.imagecache;

import android.text.TextUtils;

import app.ui.layout.HexUtils;
import app.codec.Md5Util;
import app.codes.LookupTables;
import com.bumptech.glide.h_2;
import com.yy.comm.cryptography.IsaacCipher;
import com.yy.comm.utils.FileUtil;
import com.yy.comm.utils.LogUtils;
import network.HttpClientHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Serves localPath when the file exists, otherwise downloads remoteUrl into localPath first.
 */
public final class FileDataFetcher implements com.bumptech.glide.load.data.d_2<InputStream> {
    public HttpStreamFetcher loader;
    public final ImageLoadParams model;

    public FileDataFetcher(ImageLoadParams imageLoadParams) {
        this.model = imageLoadParams;
    }

    @Override
    public final void e(h_2 priority, com.bumptech.glide.load.data.d_2.a_2<? super InputStream> callback) {
        ImageLoadParams imageLoadParams = this.model;
        if (FileUtil.isFileExists(imageLoadParams.localPath)) {
            try {
                // Errors from openStream, including a directory path, are passed to callback.c.
                callback.f(openStream());
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                callback.c(exception);
                return;
            }
        }
        final String url = imageLoadParams.remoteUrl;
        // Downloads into the local path first, then serves the stored file
        com.bumptech.glide.load.data.d_2.a_2 downloadCallback = new com.bumptech.glide.load.data.d_2.a_2() {
            @Override
            public final void f(Object obj) {
                InputStream inputStream = (InputStream) obj;
                try {
                    FileDataFetcher.writeToFile(FileDataFetcher.this, FileDataFetcher.this.model.localPath, inputStream);
                    callback.f(FileDataFetcher.this.openStream());
                } catch (Exception exception) {
                    exception.printStackTrace();
                    callback.c(exception);
                }
            }

            @Override
            public final void c(Exception exception) {
                callback.c(exception);
            }
        };
        LogUtils.log("开始下载：" + url);
        // Assigned before starting, since writeToFile reads loader.contentMd5 and b() and cancel()
        // use this field.
        this.loader = new HttpStreamFetcher(HttpClientHolder.getInstance().client, new GlideUrl(url));
        this.loader.e(h_2.NORMAL, downloadCallback);
    }

    @Override
    public final Class<InputStream> a() {
        return InputStream.class;
    }

    @Override
    public final void b() {
        if (this.loader != null) {
            this.loader.b();
        }
    }

    @Override
    public final void cancel() {
        if (this.loader != null) {
            this.loader.cancel();
        }
    }

    @Override
    public final j3.a_2 d() {
        // Reported as local only while the file exists at call time.
        if (FileUtil.isFileExists(this.model.localPath)) {
            return j3.a_2.LOCAL;
        }
        return j3.a_2.REMOTE;
    }

    public final InputStream openStream() throws Exception {
        ImageLoadParams imageLoadParams = this.model;
        File file = new File(imageLoadParams.localPath);
        if (file.isDirectory()) {
            LogUtils.log("显示的图片异常，图片地址是一个目录: " + imageLoadParams.localPath);
            StringBuilder stringBuilder = new StringBuilder("显示的图片异常，图片地址是一个目录: ");
            stringBuilder.append(imageLoadParams.localPath);
            throw new Exception(stringBuilder.toString());
        } else if (!TextUtils.isEmpty(imageLoadParams.cipherKey)) {
            return IsaacCipher.decryptToStream(file, imageLoadParams.cipherKey);
        } else {
            return new FileInputStream(imageLoadParams.localPath);
        }
    }

    public static void writeToFile(FileDataFetcher fileDataFetcher, String path, InputStream inputStream) throws IOException {
        String expectedMd5 = fileDataFetcher.loader.contentMd5;
        // The download goes to path + ".temp" and is renamed only after the checks, so a partial
        // or rejected download never sits at path.
        String tempPath = LookupTables.concatStrings(path, ".temp");
        OutputStream outputStream = new FileOutputStream(tempPath, false);
        byte[] buffer = new byte[4096];
        // An empty body leaves hasRead false, so the temp file is deleted and nothing is renamed.
        boolean hasRead = false;
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
            hasRead = true;
        }
        outputStream.flush();
        FileUtil.closeQuietly(outputStream);
        FileUtil.closeQuietly(inputStream);
        // Discard the download when its MD5 does not match the expected one
        if (hasRead && !TextUtils.isEmpty(expectedMd5)) {
            InputStream fileInputStream = new FileInputStream(tempPath);
            char[] hexDigits = Md5Util.HEX_DIGITS;
            MessageDigest instance;
            try {
                instance = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalArgumentException(e);
            }
            byte[] digestBuffer = new byte[1024];
            while (true) {
                read = fileInputStream.read(digestBuffer, 0, 1024);
                if (read <= -1) {
                    break;
                }
                instance.update(digestBuffer, 0, read);
            }
            byte[] digest = instance.digest();
            // An empty expected MD5 skips this check; the hex comparison ignores case.
            if (digest != null && digest.length > 0 && !expectedMd5.equalsIgnoreCase(HexUtils.toHexString(digest))) {
                hasRead = false;
            }
            FileUtil.closeQuietly(fileInputStream);
        }
        if (hasRead) {
            new File(tempPath).renameTo(new File(path));
        } else {
            FileUtil.deleteFile(tempPath);
        }
    }
}
