/*
 * Stores chat media in per-message local directories and builds LFile records that describe a
 * message's media. Target paths come from AudioFileUtils, using the TimeSync offset and the
 * message id, and several of them hex-encode the file name with HexUtils. Files are copied or
 * re-encoded into place and then passed to cryptFileInPlace, which encrypts with IsaacCipher only
 * when the password is non-empty. compressImage downsamples large images, applies EXIF rotation
 * and re-compresses for up to five attempts, aiming for at most 10 MiB. The build* methods copy
 * message and media fields into a new LFile with a fixed category number, and splitText breaks
 * long text into chunks of at most 1000 chars.
 */
package app.chat;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.codes.LookupTables;
import app.endpoint.TimeSync;
import app.image.ImageUtils;
import com.yy.comm.cryptography.IsaacCipher;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.FileUtil;
import com.yy.imui.message.bean.LFile;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.SGMediaObject;
import util.EventTypeUtils;
import app.ui.layout.HexUtils;
import app.base3.AppContext;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class MediaFileUtils {

    /**
     * Copies the source to the path AudioFileUtils builds for code 6. The empty password means the
     * copy stays unencrypted, and copyFile does nothing if that path already exists.
     */
    public static void saveFileToCache(long messageId, String srcPath, String filename) {
        long serverTime = TimeSync.SingletonHolder.instance.offsetMillis;
        String cachePath = AudioFileUtils.getFilePath(serverTime, messageId, 6, filename);
        copyFile(srcPath, cachePath, "");
    }

    public static void cacheEncryptedFile(long messageId, String filename, String srcPath, String password) {
        long serverTime = TimeSync.SingletonHolder.instance.offsetMillis;
        String dirPath = AudioFileUtils.getDirPath(3, serverTime, messageId);
        StringBuilder pb = EventTypeUtils.builderOf(dirPath);
        pb.append(HexUtils.toHex(filename));
        File file = new File(pb.toString());
        // An existing target returns at once, so a copy that is already encrypted is not encrypted
        // a second time.
        if (file.exists()) return;

        var src = new File(srcPath);
        FileUtil.copyFile(src, file);
        cryptFileInPlace(file.getPath(), password);
    }

    /**
     * Treats an existing destination with the same byte length as the source as up to date and
     * returns true without copying. Any other length deletes the destination and copies again. The
     * empty password leaves the copy plain, and the result is false only when FileUtil.copyFile
     * reports failure.
     */
    public static boolean copyFileIfChanged(long messageId, String filename, String srcPath) {
        long serverTime = TimeSync.SingletonHolder.instance.offsetMillis;
        String dirPath = AudioFileUtils.getDirPath(4, serverTime, messageId);
        var src = new File(srcPath);
        StringBuilder pb = EventTypeUtils.builderOf(dirPath);
        pb.append(HexUtils.toHex(filename));
        File dst = new File(pb.toString());
        if (dst.exists()) {
            if (src.length() == dst.length()) return true;
            dst.delete();
        }
        boolean copied = FileUtil.copyFile(src, dst);
        if (copied) cryptFileInPlace(dst.getPath(), "");
        return copied;
    }

    /**
     * Copies into the code-9 directory under the hex-encoded name. A non-empty password encrypts
     * the result, and nothing is written when the target already exists.
     */
    public static void saveFileToDirectory(long messageId, String srcPath, String filename, String password) {
        long serverTime = TimeSync.SingletonHolder.instance.offsetMillis;
        String dirPath = AudioFileUtils.getDirPath(9, serverTime, messageId);
        copyFile(srcPath, dirPath + HexUtils.toHex(filename), password);
    }

    /**
     * Decodes an image from a file path or a content: URI, writes it as PNG or JPEG to
     * dirPath/filename, then encrypts it with the password. It returns at once if the target
     * exists. Every exception is printed and swallowed, so a failure can leave the file partly
     * written or absent.
     */
    public static void compressImage(String srcPath, String dirPath, String filename, String password, boolean useCompression) {
        try {
            BitmapFactory.Options opts = null;
            int quality = 90;

            File file = new File(dirPath, filename);
            if (file.exists()) return;

            opts = new BitmapFactory.Options();
            long srcLength = sourceLength(srcPath);
            // Only sources of 10,485,760 bytes (10 MiB) or more get a bounds-only pass and a
            // sample size. Smaller ones decode at full resolution with the default inSampleSize.
            boolean needDecode = srcLength >= 10_485_760L;

            if (needDecode) {
                opts.inJustDecodeBounds = true;
                if (srcPath.startsWith("content:")) {
                    try (InputStream is = AppContext.context.getContentResolver().openInputStream(Uri.parse(srcPath))) {
                        BitmapFactory.decodeStream(is, null, opts);
                    }
                } else {
                    BitmapFactory.decodeFile(srcPath, opts);
                }
                // The target box is 320x480 with useCompression and 960x1200 without it.
                // ImageUtils.computeSampleSize derives the factor from the bounds filled in above.
                opts.inSampleSize = useCompression
                    ? ImageUtils.computeSampleSize(opts, 320, 480)
                    : ImageUtils.computeSampleSize(opts, 960, 1200);
            }

            // Must be reset, or the second decode would again fill in only the bounds and return
            // no pixels.
            opts.inJustDecodeBounds = false;
            Bitmap bitmap;
            // A content URI is opened a second time because the stream from the bounds pass was
            // consumed and closed.
            if (srcPath.startsWith("content:")) {
                try (InputStream is = AppContext.context.getContentResolver().openInputStream(Uri.parse(srcPath))) {
                    bitmap = BitmapFactory.decodeStream(is, null, opts);
                }
            } else {
                bitmap = BitmapFactory.decodeFile(srcPath, opts);
            }

            // Bakes the EXIF rotation into the pixels, then recycles the unrotated bitmap once the
            // rotated copy exists.
            int rotation = ImageUtils.getExifRotation(srcPath);
            if (rotation > 0) {
                var matrix = new Matrix();
                matrix.postRotate(rotation);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.recycle();
                bitmap = rotated;
            }

            if (useCompression) quality = 20;
            String imageType = FileUtil.getImageType(srcPath);
            boolean isPng = "png".equalsIgnoreCase(imageType);

            // Each pass overwrites the file. Quality falls 80% per retry with useCompression (20,
            // 4, 0, 0, 0) and 10% otherwise (90, 81, 72, 64, 57). PNG output ignores quality, so
            // its retries give the same size.
            for (int i = 1; i <= 5; i++) {
                try (var bos = new BufferedOutputStream(new FileOutputStream(file))) {
                    Bitmap.CompressFormat format = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                    bitmap.compress(format, quality, bos);
                    bos.flush();
                    bos.close();
                }
                // Stops as soon as the written file is at most 10 MiB. After the fifth pass, the
                // last output is kept whatever its size.
                if (file.length() <= 10_485_760L) break;
                quality = useCompression ? (quality * 20 / 100) : (quality * 90 / 100);
            }
            bitmap.recycle();
            cryptFileInPlace(file.getPath(), password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a MINI_KIND frame from the video and writes it as JPEG at quality 20 to the code-4
     * directory under the hex-encoded name, then encrypts it with the password. Unlike copyFile,
     * it overwrites an existing file. Any exception is printed and swallowed.
     */
    public static void saveVideoThumbnail(long messageId, String videoPath, String filename, String password) {
        try {
            int kind = MediaStore.Images.Thumbnails.MINI_KIND;
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
            long serverTime = TimeSync.SingletonHolder.instance.offsetMillis;
            String dirPath = AudioFileUtils.getDirPath(4, serverTime, messageId);
            File file = new File(dirPath, HexUtils.toHex(filename));
            var bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
            bos.flush();
            bos.close();
            bitmap.recycle();
            cryptFileInPlace(file.getPath(), password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For plain paths this is File.length, which is 0 for a missing file. For content: URIs it is
     * the asset descriptor length, or 0 when the resolver returns no descriptor.
     */
    private static long sourceLength(String srcPath) throws IOException {
        if (!srcPath.startsWith("content:")) return new File(srcPath).length();
        try (AssetFileDescriptor afd = AppContext.context.getContentResolver().openAssetFileDescriptor(Uri.parse(srcPath), "r")) {
            return afd == null ? 0L : afd.getLength();
        }
    }

    // Encrypts the file in place when a password is given
    public static void cryptFileInPlace(String filePath, String password) {
        File file = new File(filePath);
        if (!file.exists() || TextUtils.isEmpty(password)) return;
        // Encrypts into a second file whose path LookupTables.concatStrings builds from the path
        // and "et", deletes the original and renames the result over it. A missing file or an
        // empty password leaves everything untouched.
        File out = new File(LookupTables.concatStrings(filePath, "et"));
        IsaacCipher.encryptFileTo(file, out, password);
        file.delete();
        out.renameTo(file);
    }

    /**
     * Returns false without writing if the source is missing or the destination already exists, so
     * it never overwrites. Otherwise it copies the whole source through a channel transfer,
     * encrypts the result when the password is non-empty and returns true. Any exception is
     * printed and yields false, and both streams are closed in finally.
     */
    public static boolean copyFile(String srcPath, String dstPath, String password) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File src = new File(srcPath);
            if (!src.exists()) return false;
            File dst = new File(dstPath);
            if (dst.exists()) return false;
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dst);
            fos.getChannel().transferFrom(fis.getChannel(), 0, fis.getChannel().size());
            cryptFileInPlace(dstPath, password);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) fis.close();
                if (fos != null) fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Every build* method fills msgLocalId, dialogId and burnAfterReadingFlag from the message and
     * sets a fixed category. Audio uses category 2, puts the audio key in smallKey and takes the
     * current time as createTime.
     */
    public static LFile buildAudioFile(LMessage message, SGMediaObject.Audio media) {
        LFile file = new LFile();
        file.msgLocalId = message.localId;
        file.dialogId = message.dialogId;
        file.category = 2;
        file.smallKey = media.audioObjectKey;
        file.createTime = System.currentTimeMillis();
        file.encryptKey = media.encryptKey;
        file.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return file;
    }

    /**
     * Category 6 carries no media keys or encryptKey, only message identity and the current time.
     */
    public static LFile buildMessageFile(LMessage message) {
        LFile file = new LFile();
        file.msgLocalId = message.localId;
        file.dialogId = message.dialogId;
        file.category = 6;
        file.createTime = System.currentTimeMillis();
        file.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return file;
    }

    public static LFile buildAttachmentFile(LMessage message, SGMediaObject.File media) {
        LFile file = new LFile();
        file.msgLocalId = message.localId;
        file.dialogId = message.dialogId;
        file.category = 8;
        file.originalKey = media.fileKey;
        file.createTime = System.currentTimeMillis();
        file.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return file;
    }

    /**
     * The gif and image builders take createTime from the message's send time, while the others
     * use the current time.
     */
    public static LFile buildGifFile(LMessage message, SGMediaObject.GifImage media) {
        LFile file = new LFile();
        file.msgLocalId = message.localId;
        file.dialogId = message.dialogId;
        file.category = 9;
        file.originalKey = media.originalObjectKey;
        file.createTime = message.msgSendTime;
        file.extension = media.extension;
        file.encryptKey = media.encryptKey;
        file.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return file;
    }

    public static LFile buildImageFile(LMessage message, SGMediaObject.Image media) {
        LFile file = new LFile();
        file.msgLocalId = message.localId;
        file.dialogId = message.dialogId;
        file.category = 1;
        file.originalKey = media.originalObjectKey;
        file.smallKey = media.thumbnailObjectKey;
        file.createTime = message.msgSendTime;
        file.extension = media.extension;
        file.encryptKey = media.encryptKey;
        file.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return file;
    }

    public static LFile buildLocationFile(LMessage message, SGMediaObject.Location media) {
        LFile file = new LFile();
        file.msgLocalId = message.localId;
        file.dialogId = message.dialogId;
        file.category = 5;
        file.smallKey = media.thumbnailObjectKey;
        file.createTime = System.currentTimeMillis();
        file.encryptKey = media.encryptKey;
        file.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return file;
    }

    /**
     * Category 10 stores URLs rather than object keys (fixedUrl as smallKey, url as originalKey)
     * and sets no encryptKey.
     */
    public static LFile buildThirdImageFile(LMessage message, SGMediaObject.ThirdImg media) {
        LFile file = new LFile();
        file.msgLocalId = message.localId;
        file.dialogId = message.dialogId;
        file.category = 10;
        file.smallKey = media.fixedUrl;
        file.originalKey = media.url;
        file.createTime = System.currentTimeMillis();
        file.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return file;
    }

    public static LFile buildVideoFile(LMessage message, SGMediaObject.Video media) {
        LFile file = new LFile();
        file.msgLocalId = message.localId;
        file.dialogId = message.dialogId;
        file.category = 4;
        file.originalKey = media.videoObjectKey;
        file.smallKey = media.thumbnailObjectKey;
        file.createTime = System.currentTimeMillis();
        file.encryptKey = media.encryptKey;
        file.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return file;
    }

    // Splits text into chunks of at most 1000 chars; a '[' within the last few chars of a chunk starts the next one
    public static ArrayList<String> splitText(String text) {
        ArrayList<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) text = text.trim();
        while (text.length() > 1000) {
            String chunk = text.substring(0, 1000);
            int bracket = chunk.lastIndexOf("[");
            // Example: if the first 1000 chars hold a '[' at index 997, the part is 997 chars and
            // the remainder starts with that '['. A '[' before index 995 is ignored, and the cut
            // falls at 1000.
            if (bracket != -1 && bracket >= 995) {
                parts.add(text.substring(0, bracket));
                text = text.substring(bracket);
                continue;
            }
            parts.add(chunk);
            text = text.substring(1000);
        }
        // The trimmed tail becomes the last part, so all-whitespace or empty input yields an empty
        // list.
        if (!TextUtils.isEmpty(text)) parts.add(text);
        return parts;
    }

    public static String nullToEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public static String hexOf(String text) {
        return HexUtils.toHex(text);
    }
}
