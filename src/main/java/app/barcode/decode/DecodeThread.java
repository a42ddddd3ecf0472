/*
 * Runs a looper thread that owns the DecodeHandler. The constructor builds a ZXing hint map from
 * the requested formats (or the user's preferences when none are given), an optional character set
 * and the viewfinder's point callback. run then builds the handler on this thread and releases
 * handlerReady, so callers should wait on that latch before posting frames to handler.
 */
package app.barcode.decode;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.concurrent.CountDownLatch;

import app.qrscan.ScanQrFragment;
import app.viewfinder.ViewfinderMessageSink;

public final class DecodeThread extends Thread
{

	public final ScanQrFragment owner;
	public final EnumMap hints;
	/**
	 * Counted down once, only after handler is assigned, so a thread that returns from await sees
	 * the field set.
	 */
	public final CountDownLatch handlerReady;
	public DecodeHandler handler;

	public DecodeThread(ScanQrFragment scanqrfragment, Collection collection, String s, ViewfinderMessageSink viewfindermessagesink)
	{
		owner = scanqrfragment;
		handlerReady = new CountDownLatch(1);
		hints = new EnumMap(DecodeHintType.class);
		// A non-empty collection passed in is used as is, and the preferences are not read.
		if (collection == null || collection.isEmpty())
		{
			SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(scanqrfragment.getContext());
			collection = EnumSet.noneOf(BarcodeFormat.class);
			if (sharedpreferences.getBoolean("preferences_decode_1D_product", true))
			{
				collection.addAll(DecodeFormats.PRODUCT_FORMATS);
			}
			if (sharedpreferences.getBoolean("preferences_decode_1D_industrial", true))
			{
				collection.addAll(DecodeFormats.INDUSTRIAL_FORMATS);
			}
			if (sharedpreferences.getBoolean("preferences_decode_QR", true))
			{
				collection.addAll(DecodeFormats.QR_FORMATS);
			}
			if (sharedpreferences.getBoolean("preferences_decode_Data_Matrix", true))
			{
				collection.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
			}
			// Product, industrial, QR and Data Matrix default to on; Aztec and PDF417 default to
			// off.
			if (sharedpreferences.getBoolean("preferences_decode_Aztec", false))
			{
				collection.addAll(DecodeFormats.AZTEC_FORMATS);
			}
			if (sharedpreferences.getBoolean("preferences_decode_PDF417", false))
			{
				collection.addAll(DecodeFormats.PDF417_FORMATS);
			}
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, collection);
		if (s != null)
		{
			hints.put(DecodeHintType.CHARACTER_SET, s);
		}
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, viewfindermessagesink);
		Log.i("DecodeThread", (new StringBuilder("Hints: ")).append(hints).toString());
	}

	@Override
	public final void run()
	{
		Looper.prepare();
		handler = new DecodeHandler(owner, hints);
		handlerReady.countDown();
		Looper.loop();
	}

}
