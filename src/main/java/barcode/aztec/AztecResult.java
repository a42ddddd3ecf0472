package barcode.aztec;

import barcode.ResultPoint;

import common.BitMatrix;

import detection.DetectionResult;

/**
 * Detection result that also carries whether the symbol is compact, its layer count and its data
 * block count.
 */
public final class AztecResult extends DetectionResult {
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
