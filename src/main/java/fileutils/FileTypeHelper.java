package fileutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.yy.comm.cryptography.IsaacCipher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import app.image.ImageUtils;

/**
 * Image file helpers of the chat screens: the type of a (possibly encrypted) image, a view drawn
 * into a bitmap, a bitmap written to a Uri, and a downsampled decode.
 */
public final class FileTypeHelper {

    private FileTypeHelper() {
    }

    /**
     * The image type ("gif", "jpeg", "png", ...) of the file at path; an encrypted chat file is
     * decrypted in memory with its key first. Empty when it cannot be told.
     */
    public static String getFileType(String path, String encryptKey) {
        if (TextUtils.isEmpty(encryptKey)) {
            return ImageUtils.getImageType(path);
        }
        ByteArrayInputStream inputStream = IsaacCipher.decryptToStream(new File(path), encryptKey);
        if (inputStream == null) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        String mimeType = options.outMimeType;
        // "image/gif" gives "gif".
        return TextUtils.isEmpty(mimeType) ? "" : mimeType.substring(mimeType.indexOf('/') + 1);
    }

    /** The view as it is laid out now, drawn into a bitmap of its size; null before layout. */
    public static Bitmap viewToBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the bitmap to uri in the given format and quality (0-100). */
    public static void saveBitmap(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality)
            throws FileNotFoundException {
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new FileNotFoundException("cannot write " + uri);
        }
        try {
            bitmap.compress(format, quality, out);
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
                // The data is written by compress; a failing close leaves nothing to undo.
            }
        }
    }

    /** Decodes the image at path subsampled to about width x height (never upscaled). */
    public static Bitmap decodeFromFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = ImageUtils.computeSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
