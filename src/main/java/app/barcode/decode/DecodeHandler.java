/*
 * Decodes camera preview frames on the decode thread and reports each outcome to the capture
 * handler. A decode message carries a frame, which is rotated a quarter turn, cropped to the
 * framing rect and read by a MultiFormatReader set up with the thread's hints, with a QR fallback
 * on a thumbnail when that finds nothing. The outcome goes back as decode_succeeded or
 * decode_failed, and quit stops the handler and its looper.
 */
package app.barcode.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.yy.comm.R;
import com.yy.comm.utils.QrDecoder;

import com.google.zxing.ReaderException;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;

import app.qrscan.ScanHandler;
import app.qrscan.ScanQrFragment;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.BinaryBitmap;

public final class DecodeHandler extends Handler
{

	public final ScanQrFragment owner;
	public final MultiFormatReader decoder;
	public boolean running;

	public DecodeHandler(ScanQrFragment scanqrfragment, EnumMap enummap)
	{
		running = true;
		decoder = new MultiFormatReader();
		decoder.setHints(enummap);
		owner = scanqrfragment;
	}

	@Override
	public final void handleMessage(Message message)
	{
label0:
		{
			if (!running)
			{
				break label0;
			}
			int code = message.what;
			if (code == R.id.decode)
			{
				// Callers put the frame bytes in obj, its width in arg1 and its height in arg2.
				byte data[] = (byte[])message.obj;
				int i = message.arg1;
				int j = message.arg2;
				MultiFormatReader reader = decoder;
				long start = System.currentTimeMillis();
				// Turns the width-by-height plane a quarter turn clockwise: pixel (x=l, y=k) lands
				// at row l, column j-1-k, so with i=4 and j=3 pixel (0,0) goes to index 2. Only
				// the first i*j luminance bytes move; the rest of the buffer stays zero.
				byte bRowReversedData[] = new byte[data.length];
				for (int k = 0; k < j; k++)
				{
					for (int l = 0; l < i; l++)
					{
						bRowReversedData[l * j + (j - k - 1)] = data[l + k * i];
					}
				}

				PlanarYUVLuminanceSource source = null;
				Result result = null;
				// The crop applies to the rotated frame, which is j wide and i tall. A null rect
				// leaves source null, so decoding is skipped and decode_failed is sent.
				Rect rect = owner.getCameraManager().getFramingRect();
				if (rect != null)
				{
					source = new PlanarYUVLuminanceSource(bRowReversedData, j, i, rect.left, rect.top, rect.width(), rect.height(), false);
				}

				if (source != null)
				{
					BinaryBitmap binaryImage = new BinaryBitmap(new HybridBinarizer(source));
					try
					{
						// decodeWithState sets the default hints itself when none are set yet.
						result = reader.decodeWithState(binaryImage);
					}
					catch (ReaderException e)
					{
						// not found by the reader; the fallback below tries again
					}
					finally
					{
						// Runs whether or not decoding succeeded, so one frame's reader state does
						// not carry into the next.
						reader.reset();
					}

					// Fall back to the alternate decoder on a half-size thumbnail
					if (result == null)
					{
						int[] array = source.renderThumbnail();
						int width = source.getThumbnailWidth();
						int height = source.getThumbnailHeight();
						// The stride is the thumbnail width, so each output row reads one whole
						// thumbnail row, giving a scaled copy of the crop.
						Bitmap bitmap = Bitmap.createBitmap(array, 0, width, width, height, Bitmap.Config.ARGB_8888);
						String rr = QrDecoder.decodeQr(bitmap);
						if (!TextUtils.isEmpty(rr))
						{
							result = new Result(rr, null, null, null);
						}
					}
				}
				ScanHandler scanhandler = owner.getCaptureHandler();
				Message message1;
				if (result != null)
				{
					Log.d("b", (new StringBuilder("Found barcode in ")).append(System.currentTimeMillis() - start).append(" ms").toString());
					if (scanhandler != null)
					{
						message1 = Message.obtain(scanhandler, R.id.decode_succeeded, result);
						Bundle bundle = new Bundle();
						int array[] = source.renderThumbnail();
						int width = source.getThumbnailWidth();
						int height = source.getThumbnailHeight();
						Bitmap bitmap = Bitmap.createBitmap(array, 0, width, width, height, Bitmap.Config.ARGB_8888);
						ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytearrayoutputstream);
						bundle.putByteArray("barcode_bitmap", bytearrayoutputstream.toByteArray());
						// Integer division halves the width first: width 300 gives 150/300 = 0.5,
						// and width 301 gives about 0.498.
						bundle.putFloat("barcode_scaled_factor", (float)(width / 2) / (float)width);
						message1.setData(bundle);
					} else
					{
						return;
					}
				} else
				if (scanhandler != null)
				{
					message1 = Message.obtain(scanhandler, R.id.decode_failed);
				} else
				{
					return;
				}
				message1.sendToTarget();
				return;
			}
			if (code == R.id.quit)
			{
				running = false;
				// Ends Looper.loop in DecodeThread.run so the decode thread can finish.
				Looper.myLooper().quit();
				return;
			}
		}
	}
}
