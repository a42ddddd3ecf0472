/*
 * Extends the common detector result with the Aztec symbol's shape: a compact flag, a layer count
 * and a data block count, all fixed at construction.
 */
package barcode.aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.common.DetectorResult;

public final class AztecResult extends DetectorResult {
    public final boolean compact;
    public final int dataBlocks;
    public final int layers;

    public AztecResult(BitMatrix bitMatrix, ResultPoint[] resultPointArr, boolean compact, int layers, int dataBlocks) {
        super(bitMatrix, resultPointArr);
        this.compact = compact;
        this.layers = layers;
        this.dataBlocks = dataBlocks;
    }
}
