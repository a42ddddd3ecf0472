/*
 * Reads the text of a QR code from a bitmap, and renders text as a QR bitmap. decodeQr shrinks the
 * image, converts its pixels into a static YUV buffer that later calls reuse, and decodes the luma
 * plane with ZXing. If that finds nothing, it passes the full-size bitmap to the session's OpenCV
 * QR detector, and it returns "" when both fail. createQrBitmap works on its own through ZXing's
 * writer.
 */
package com.yy.comm.utils;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

import app.session.AppSession;

public final class QrDecoder {

    /**
     * Grown only when a larger frame needs it and zero-filled before reuse; every decodeQr call
     * shares it.
     */
    public static byte[] yuvBuffer;

    public static String decodeQr(Bitmap bitmap) {
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        // Downscale factor, a power of two. For 1000x800, h and w are first halved to 400 and 500,
        // and the loop doubles rate once to 2; 400/2 is then no longer above 256, so the scaled
        // bitmap is 500x400. At 300x200 the halved 150x100 never enters the loop and rate stays 1.
        int rate = 1;
        if (h > 256 || w > 256) {
            h = h / 2;
            w = w / 2;
            while ((h / rate) > 256 && (w / rate) > 256) {
                rate *= 2;
            }
        }

        final Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / rate, bitmap.getHeight() / rate, false);

        int width = resizedBitmap.getWidth();
        int height = resizedBitmap.getHeight();
        final int[] argb = new int[resizedBitmap.getWidth() * resizedBitmap.getHeight()];
        resizedBitmap.getPixels(argb, 0, resizedBitmap.getWidth(), 0, 0, resizedBitmap.getWidth(), resizedBitmap.getHeight());

        final byte[] tempBufferYuv;

        // Width and height rounded up to even values: 501x401 gives 502*402 = 201804, and the
        // buffer is 1.5 times that, 302706 bytes, room for the luma plane plus one chroma pair per
        // 2x2 block.
        final int frameSize = (resizedBitmap.getWidth() % 2 == 0 ? resizedBitmap.getWidth() : resizedBitmap.getWidth() + 1) * (resizedBitmap.getHeight() % 2 == 0 ? resizedBitmap.getHeight() : resizedBitmap.getHeight() + 1);

        final int bufferSize = frameSize * 3 / 2;

        if (yuvBuffer != null && yuvBuffer.length >= bufferSize) {
            Arrays.fill(yuvBuffer, (byte) 0);
        } else {
            yuvBuffer = new byte[bufferSize];
        }
        tempBufferYuv = yuvBuffer;

        int yIndex = 0;
        // Chroma samples start right after the luma plane
        int uvIndex = resizedBitmap.getWidth() * resizedBitmap.getHeight();

        int R, G, B, Y, Cr, Cb;
        int argbIndex = 0;

        for (int j = 0; j < resizedBitmap.getHeight(); j++) {
            for (int i = 0; i < resizedBitmap.getWidth(); i++) {
                R = (argb[argbIndex] & 0x00FF0000) >> 16;
                G = (argb[argbIndex] & 0x0000FF00) >> 8;
                B = (argb[argbIndex] & 0x000000FF);
                argbIndex++;

                // Integer BT.601 studio-range conversion: a white pixel gives Y = 235 and a black
                // one gives Y = 16.
                Y = (((66 * R + 129 * G + 25 * B + 128) >> 8) + 16);
                Cr = (((112 * R - 94 * G - 18 * B + 128) >> 8) + 128);
                Cb = (((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128);

                // Keeps each value within 0..255 before the narrowing cast to byte.
                Y = Math.max(0, Math.min(Y, 255));
                Cb = Math.max(0, Math.min(Cb, 255));
                Cr = Math.max(0, Math.min(Cr, 255));

                tempBufferYuv[yIndex++] = (byte) Y;
                // Writes one Cr, Cb pair for each 2x2 block, taken from its top-left pixel and
                // interleaved after the luma plane.
                if (j % 2 == 0 && i % 2 == 0) {
                    tempBufferYuv[uvIndex++] = (byte) Cr;
                    tempBufferYuv[uvIndex++] = (byte) Cb;
                }
            }
        }

        Result result = null;
        try {
            final Map<DecodeHintType, Object> hints = new Hashtable<>();
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.QR_CODE);
            // The luminance source reads only the first width*height bytes, the luma plane, at the
            // scaled size.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(tempBufferYuv, width, height, 0, 0, width, height, false);
            final BinaryBitmap bBitmap = new BinaryBitmap(new HybridBinarizer(source));
            final QRCodeReader reader = new QRCodeReader();
            result = reader.decode(bBitmap, hints);
        } catch (ReaderException ignore) {
        }

        if (result != null) {
            return result.getText();
        }

        // A ZXing miss leaves result null and lands here; this fallback uses the original,
        // unscaled bitmap, and the native Mat is released in finally even when detection throws.
        Mat tmp = new Mat();
        try {
            Utils.bitmapToMat(bitmap, tmp);
            List<String> decodeList = AppSession.qrCodeDetector.detectAndDecode(tmp);
            if (decodeList != null && !decodeList.isEmpty()) {
                // Only the first decoded string is returned.
                return decodeList.get(0);
            }
        } finally {
            tmp.release();
        }

        return "";
    }

    /**
     * Renders the text as a QR code of the given size, black modules on white (ZXing
     * QRCodeWriter, UTF-8, margin 1). Null when the text is empty or cannot be encoded.
     */
    public static Bitmap createQrBitmap(String content, int width, int height) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            // encode scales the code to fill the requested width and height, and each set cell of
            // the matrix becomes an opaque black pixel.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
