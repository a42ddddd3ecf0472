/* Stand-in for OpenCV's contrib WeChatQRCode (org.opencv.wechat_qrcode, not in the served OpenCV AAR): decodes QR
 * codes in an image by handing its pixels to ZXing. */
package org.opencv.wechat_qrcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import org.opencv.core.Mat;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class WeChatQRCode {
    /**
     * The real detector loads its CNN detector and super-resolution models from these files; ZXing needs none,
     * so they are only checked to be named.
     */
    public WeChatQRCode(String detectorPrototxtPath, String detectorCaffeModelPath, String superResolutionPrototxtPath,
                        String superResolutionCaffeModelPath) {
        if (detectorPrototxtPath == null || detectorCaffeModelPath == null || superResolutionPrototxtPath == null
                || superResolutionCaffeModelPath == null) {
            throw new IllegalArgumentException("model paths");
        }
    }

    /** The texts of every QR code found in an 8-bit grey, RGB or RGBA image; empty when none. */
    public List<String> detectAndDecode(Mat img) {
        int width = img.cols();
        int height = img.rows();
        int channels = img.channels();
        byte[] data = new byte[width * height * channels];
        img.get(0, 0, data);
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            int o = i * channels;
            int r = data[o] & 0xff;
            int g = channels >= 3 ? data[o + 1] & 0xff : r;
            int b = channels >= 3 ? data[o + 2] & 0xff : r;
            argb[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<String> texts = new ArrayList<>();
        try {
            for (Result result : new QRCodeMultiReader().decodeMultiple(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, argb))), hints)) {
                texts.add(result.getText());
            }
        } catch (NotFoundException e) {
            // no QR code in the image: an empty list, as the real detector returns
        }
        return texts;
    }
}
