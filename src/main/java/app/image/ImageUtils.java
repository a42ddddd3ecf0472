/*
 * Static helpers that read image files without decoding pixels: two identical sample-size
 * calculators for BitmapFactory, a bounds-only probe that turns the MIME type into a format name,
 * and an EXIF lookup that turns the orientation tag into degrees.
 */
package app.image;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.IOException;

public final class ImageUtils
{
    /**
     * Expects options filled by a bounds-only decode. Each ratio is rounded, not floored, and the
     * smaller wins: 4000×3000 against 1000×1000 gives min(round 3.0, round 4.0) = 3. If neither
     * side exceeds the request, the result stays 1.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        final int height = options.outHeight, width = options.outWidth;

        int sampleSize = 1;
        if (height > reqHeight || width > reqWidth)
        {
            // The result is not clamped to 1: an image 1100 wide and 200 high against 1000×1000
            // gives min(0, 1) = 0.
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value,
            // this will guarantee a final image with both dimensions larger than or equal to the requested height and width.
            sampleSize = Math.min(halfHeight, halfWidth);
        }

        return sampleSize;
    }

    /**
     * Computes exactly as computeSampleSize, so equal inputs give equal results.
     */
    public static int computeSampleSizeAlt(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        final int height = options.outHeight, width = options.outWidth;

        int sampleSize = 1;
        if (height > reqHeight || width > reqWidth)
        {
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value,
            // this will guarantee a final image with both dimensions larger than or equal to the requested height and width.
            sampleSize = Math.min(halfHeight, halfWidth);
        }

        return sampleSize;
    }

    /**
     * 判断一个文件是不是一张图片, 并且返回图片的格式
     */
    public static String getImageType(String imagePath)
    {
        String imageType = "";

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so outMimeType is filled without allocating a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        String outMimeType = options.outMimeType;
        if (!TextUtils.isEmpty(outMimeType))
        {
            // Drops the six-character 'image/' prefix, e.g. image/jpeg gives jpeg; a missing or
            // undecodable file leaves outMimeType empty or null, and the result stays an empty
            // string.
            imageType = outMimeType.substring(6, outMimeType.length());
        }

        return imageType;
    }

    /**
     * 获取图片的旋转角度
     */
    public static int getExifRotation(String filepath)
    {
        int rotation = 0;
        try
        {
            ExifInterface exifInterface = new ExifInterface(filepath);
            // A missing tag counts as normal; mirrored and transposed values also reach the
            // default case and give 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
                    break;
            }
        }
        catch (IOException e)
        {
            // An unreadable file logs the stack trace and reports 0 degrees.
            e.printStackTrace();
        }

        return rotation;
    }
}
