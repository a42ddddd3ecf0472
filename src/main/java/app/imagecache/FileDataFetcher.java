/*
 * Glide DataFetcher that yields an InputStream for one ImageLoadParams. When a file exists at
 * storagePath it is opened at once. Otherwise remoteUrl is fetched with HttpStreamFetcher, copied
 * through a temp file into storagePath with an optional MD5 check, and the stored file is then
 * opened. openStream returns a plain stream, or decrypts with IsaacCipher when cipherKey is
 * non-empty. The loader field is shared by loadData, writeToFile, cleanup and cancel, so
 * writeToFile relies on loadData having set it.
 */
package app.imagecache;

import android.text.TextUtils;

import app.ui.layout.HexUtils;
import app.codes.LookupTables;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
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
 * Serves the stored file (localPath, else cachePath) when it exists, otherwise downloads remoteUrl
 * into it first.
 */
public final class FileDataFetcher implements DataFetcher<InputStream> {
    /**
     * Stays null when the file already exists, so cleanup and cancel then do nothing.
     */
    public HttpStreamFetcher loader;
    public final ImageLoadParams model;

    public FileDataFetcher(ImageLoadParams imageLoadParams) {
        this.model = imageLoadParams;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        ImageLoadParams imageLoadParams = this.model;
        if (FileUtil.isFileExists(imageLoadParams.storagePath())) {
            try {
                // Errors from openStream, including a directory path, are passed to callback.onLoadFailed.
                callback.onDataReady(openStream());
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                callback.onLoadFailed(exception);
                return;
            }
        }
        // Reached only when nothing exists at storagePath; the downloaded stream goes through
        // downloadCallback below, not to Glide directly.
        final String url = imageLoadParams.remoteUrl;
        // Downloads into the local path first, then serves the stored file
        DataFetcher.DataCallback downloadCallback = new DataFetcher.DataCallback() {
            @Override
            public final void onDataReady(Object obj) {
                InputStream inputStream = (InputStream) obj;
                try {
                    // writeToFile closes inputStream itself; if it leaves no file at path and
                    // there is no cipherKey, openStream then throws FileNotFoundException, which
                    // the catch reports.
                    FileDataFetcher.writeToFile(FileDataFetcher.this, FileDataFetcher.this.model.storagePath(), inputStream);
                    callback.onDataReady(FileDataFetcher.this.openStream());
                } catch (Exception exception) {
                    exception.printStackTrace();
                    callback.onLoadFailed(exception);
                }
            }

            @Override
            public final void onLoadFailed(Exception exception) {
                callback.onLoadFailed(exception);
            }
        };
        LogUtils.log("开始下载：" + url);
        // Assigned before starting, since writeToFile reads loader.contentMd5 and cleanup() and
        // cancel() use this field.
        this.loader = new HttpStreamFetcher(HttpClientHolder.getInstance().client, new GlideUrl(url));
        this.loader.loadData(Priority.NORMAL, downloadCallback);
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void cleanup() {
        if (this.loader != null) {
            this.loader.cleanup();
        }
    }

    @Override
    public final void cancel() {
        if (this.loader != null) {
            this.loader.cancel();
        }
    }

    @Override
    public final DataSource getDataSource() {
        // Checked at call time, so the same fetcher reports LOCAL once a download has written the
        // file.
        if (FileUtil.isFileExists(this.model.storagePath())) {
            return DataSource.LOCAL;
        }
        return DataSource.REMOTE;
    }

    /**
     * Bytes are stored exactly as downloaded; decryption with cipherKey happens only here, on
     * every read.
     */
    public final InputStream openStream() throws Exception {
        ImageLoadParams imageLoadParams = this.model;
        File file = new File(imageLoadParams.storagePath());
        if (file.isDirectory()) {
            LogUtils.log("显示的图片异常，图片地址是一个目录: " + imageLoadParams.storagePath());
            StringBuilder stringBuilder = new StringBuilder("显示的图片异常，图片地址是一个目录: ");
            stringBuilder.append(imageLoadParams.storagePath());
            throw new Exception(stringBuilder.toString());
        } else if (!TextUtils.isEmpty(imageLoadParams.cipherKey)) {
            return IsaacCipher.decryptToStream(file, imageLoadParams.cipherKey);
        } else {
            return new FileInputStream(imageLoadParams.storagePath());
        }
    }

    /**
     * Static but takes the fetcher only to read loader.contentMd5. The stream is copied into a
     * temp path built from path and ".temp" in 4096-byte chunks. hasRead stays false for an empty
     * stream, so an empty download never reaches path.
     */
    public static void writeToFile(FileDataFetcher fileDataFetcher, String path, InputStream inputStream) throws IOException {
        String expectedMd5 = fileDataFetcher.loader.contentMd5;
        String tempPath = LookupTables.concatStrings(path, ".temp");
        OutputStream outputStream = new FileOutputStream(tempPath, false);
        byte[] buffer = new byte[4096];
        boolean hasRead = false;
        int read;
        try {
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
                hasRead = true;
            }
            outputStream.flush();
        } finally {
            FileUtil.closeQuietly(outputStream);
            FileUtil.closeQuietly(inputStream);
        }
        // Discard the download when its MD5 does not match the expected one
        if (hasRead && !TextUtils.isEmpty(expectedMd5)) {
            // The temp file is hashed in 1024-byte chunks; the hex of the digest is compared with
            // expectedMd5 ignoring case, and a mismatch clears hasRead.
            InputStream fileInputStream = new FileInputStream(tempPath);
            char[] hexDigits = HexUtils.HEX_DIGITS;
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
            if (digest != null && digest.length > 0 && !expectedMd5.equalsIgnoreCase(HexUtils.toHex(digest))) {
                hasRead = false;
            }
            FileUtil.closeQuietly(fileInputStream);
        }
        // Only a non-empty download that passed the check is renamed onto path; otherwise the temp
        // file is deleted and path is left as it was.
        if (hasRead) {
            new File(tempPath).renameTo(new File(path));
        } else {
            FileUtil.deleteFile(tempPath);
        }
    }
}
