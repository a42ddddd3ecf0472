package com.yy.comm.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.yy.comm.cryptography.IsaacCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

import app.ui.layout.HexUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * Where the IM media live on this device, and which media addresses can be loaded as they are.
 * A message's media object (thumbnail, original, voice, video, file ...) is cached under
 * <storage>/im/<uid>/<dialogId>/<type>/<md5 of its object key>, so the same key always finds the
 * same file; objects not tied to a dialog go to <storage>/<type>/.
 * Types: 3 original image, 4 thumbnail, 5 camera video, 6 file, 8 voice, 9 video, 10 saved to the
 * gallery, 12 chat record, 13 avatar.
 */
public final class AudioFileUtils {

    /** Formats file sizes in the chat file list ("1.5MB"); created by the first user. */
    public DecimalFormat decimalFormat;

    public static final class Holder {
        public static final AudioFileUtils INSTANCE = new AudioFileUtils();
    }

    public static AudioFileUtils getInstance() {
        return Holder.INSTANCE;
    }

    private static String typeName(int type) {
        switch (type) {
            case 3:
                return "image";
            case 4:
                return "thumb";
            case 5:
                return "camera";
            case 6:
                return "file";
            case 8:
                return "voice";
            case 9:
                return "video";
            case 12:
                return "record";
            case 13:
                return "avatar";
            default:
                return "media" + type;
        }
    }

    private static String ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Directory (ending in a separator) of one media type of a user's dialog; created if absent. */
    public static String getDirPath(int type, long uid, long dialogId) {
        File dir = new File(FileUtil.getStorageDir() + File.separator + "im" + File.separator + uid
                + File.separator + dialogId + File.separator + typeName(type));
        return ensureDir(dir);
    }

    /**
     * Directory (ending in a separator) of one media type outside any dialog; type 10 is the
     * public pictures folder that saved images and videos go to.
     */
    public static String getDirPath(int type) {
        File dir;
        if (type == 10) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "im");
        } else {
            dir = new File(FileUtil.getStorageDir() + File.separator + typeName(type));
        }
        return ensureDir(dir);
    }

    /** Local file of a dialog's media object; the same key gives the same path. */
    public static String getFilePath(long uid, long dialogId, int type, String key) {
        return getDirPath(type, uid, dialogId) + HexUtils.toHex(key == null ? "" : key);
    }

    /** Local file of a media object kept outside any dialog (collections, forwarded copies). */
    public static String getCollectionCacheFile(int type, String key) {
        return getDirPath(type) + HexUtils.toHex(key == null ? "" : key);
    }

    /** Local file a remote address (e.g. an avatar URL) is downloaded to. */
    public static String getLocalPath(String url) {
        return getCollectionCacheFile(13, url);
    }

    /** Whether the remote address was already downloaded to getLocalPath(url). */
    public static boolean isDownloaded(String url) {
        return !TextUtils.isEmpty(url) && FileUtil.isFileExists(getLocalPath(url));
    }

    /** Deletes the downloaded copies of these addresses. */
    public static void deleteCache(String... urls) {
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                FileUtil.deleteFile(getLocalPath(url));
            }
        }
    }

    /** Deletes everything cached for one dialog of the user. */
    public static void clearDialogFiles(long uid, long dialogId) {
        FileUtil.deleteRecursively(FileUtil.getStorageDir() + File.separator + "im" + File.separator + uid
                + File.separator + dialogId);
    }

    /**
     * Whether the address can be loaded as it is (http/https, file or content URI, or an absolute
     * local path) rather than being a server-relative path the IM API resolves.
     */
    public static boolean isDirectUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")
                || url.startsWith("content://") || url.startsWith("/");
    }

    /** A loadable URI for a direct address: absolute paths become file URIs, the rest is kept. */
    public static String toDirectUrl(String url) {
        if (url != null && url.startsWith("/")) {
            return "file://" + url;
        }
        return url;
    }

    /**
     * Decrypts an (ISAAC-encrypted) media file into dest on the io scheduler; an empty key copies
     * it as it is. Emits whether dest was written.
     */
    public static Observable<Boolean> decryptFile(final String src, final String dest, final String key) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                boolean ok = false;
                InputStream in = null;
                OutputStream out = null;
                try {
                    File srcFile = new File(src);
                    if (srcFile.exists()) {
                        in = TextUtils.isEmpty(key) ? new FileInputStream(srcFile) : IsaacCipher.decryptToStream(srcFile, key);
                        if (in != null) {
                            FileUtil.createFileWithParents(dest);
                            out = new FileOutputStream(dest);
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                            out.flush();
                            ok = true;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logException("AudioFileUtils", e);
                } finally {
                    FileUtil.closeQuietly(in);
                    FileUtil.closeQuietly(out);
                }
                emitter.onNext(ok);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}
