/*
 * Decodes an Aztec symbol from a binary image. The black matrix goes to a Detector, the Detector's
 * AztecResult goes to a Decoder, and the decoded text, raw bytes and corner points become a Result
 * with metadata attached. Detection runs at most twice on the same detector, first with the flag
 * false and then with it true. When the hints carry a callback, it receives the points.
 */
package barcode.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import com.google.zxing.BinaryBitmap;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.aztec.decoder.Decoder;

import com.google.zxing.aztec.detector.Detector;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {
    @Override // barcode.Reader
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {
        // The image is binarized once here, and both detection attempts below reuse this matrix
        // through the one detector.
        BitMatrix matrix = image.getBlackMatrix();
        Detector detector = new Detector(matrix);
        DecoderResult decoderResult = null;
        ResultPoint[] points = null;
        FormatException formatException;
        NotFoundException notFoundException;
        try {
            // If detect succeeds but decode then throws, points still hold the corners from this
            // first attempt until the retry replaces them.
            AztecResult detectorResult = detector.detect(false);
            points = (ResultPoint[]) detectorResult.points;
            decoderResult = new Decoder().decode(detectorResult);
            formatException = null;
            notFoundException = null;
        } catch (NotFoundException e) {
            notFoundException = e;
            formatException = null;
        } catch (FormatException e) {
            formatException = e;
            notFoundException = null;
        }
        // Retry detection with the flag set; on failure the first error wins
        if (decoderResult == null) {
            try {
                AztecResult detectorResult = detector.detect(true);
                points = (ResultPoint[]) detectorResult.points;
                decoderResult = new Decoder().decode(detectorResult);
            } catch (NotFoundException | FormatException e) {
                if (notFoundException != null) {
                    throw notFoundException;
                }
                if (formatException != null) {
                    throw formatException;
                }
                throw e;
            }
        }
        // Reaching here means one attempt decoded, so points holds the corners of that attempt. A
        // callback passed under NEED_RESULT_POINT_CALLBACK sees each point in array order.
        if (hints != null) {
            ResultPointCallback callback = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (callback != null) {
                for (ResultPoint point : points) {
                    callback.foundPossibleResultPoint(point);
                }
            }
        }
        String text = decoderResult.text;
        byte[] rawBytes = decoderResult.rawBytes;
        // The Result gets the current time as its timestamp.
        long timestamp = System.currentTimeMillis();
        Result result = new Result(text, rawBytes, points, BarcodeFormat.AZTEC, timestamp);
        // Byte segments and the error-correction level are optional metadata. When the decoder
        // leaves either one null, its key is simply not added.
        List byteSegments = decoderResult.byteSegments;
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // The symbology identifier is always set: the prefix ]z with the decoder's modifier
        // appended, so a modifier of 0 gives ]z0.
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]z" + decoderResult.symbologyModifier);
        return result;
    }

    /**
     * The reader keeps no state between calls, so there is nothing to clear.
     */
    @Override // barcode.Reader
    public final void reset() {
    }
}
