/*
 * Fixed groups of ZXing barcode formats, one EnumSet per family, built once in the static
 * initializer. DecodeThread adds the groups whose preference is on to the POSSIBLE_FORMATS hint,
 * so these sets decide which symbologies a scan may report.
 */
package app.barcode.decode;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;

public final class DecodeFormats
{
	public static final EnumSet QR_FORMATS;
	public static final EnumSet DATA_MATRIX_FORMATS;
	public static final EnumSet AZTEC_FORMATS;
	public static final EnumSet PDF417_FORMATS;
	public static final EnumSet PRODUCT_FORMATS;
	public static final EnumSet INDUSTRIAL_FORMATS;

	static
	{
		QR_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
		DATA_MATRIX_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);
		AZTEC_FORMATS = EnumSet.of(BarcodeFormat.AZTEC);
		PDF417_FORMATS = EnumSet.of(BarcodeFormat.PDF_417);
		// EnumSet.of with a first value plus an array gives six retail formats: UPC-A, UPC-E,
		// EAN-13, EAN-8, RSS-14 and RSS Expanded.
		PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, new BarcodeFormat[] {
			BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED
		});
		INDUSTRIAL_FORMATS = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
		EnumSet enumset = EnumSet.copyOf(PRODUCT_FORMATS);
		enumset.addAll(INDUSTRIAL_FORMATS);
	}
}
