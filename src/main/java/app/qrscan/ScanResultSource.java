/*
 * Observable source that reads the picked image file, decodes it downsampled and emits the QR text
 * found by QrDecoder. If the bitmap cannot be decoded, it emits an empty string.
 */
package app.qrscan;

import io.reactivex.ObservableOnSubscribe;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yy.comm.utils.QrDecoder;
import app.image.ImageUtils;
import app.model2.ImageItem;
import io.reactivex.ObservableEmitter;

public final class ScanResultSource implements ObservableOnSubscribe<String> {

    public final ImageItem localMedia;

    public ScanResultSource(ImageItem localMedia) {
        this.localMedia = localMedia;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass reads the image size without allocating pixels, so the sample size
        // for a 480 by 640 target can be computed before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localMedia.path, options);
        options.inSampleSize = ImageUtils.computeSampleSizeAlt(options, 480, 640);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(localMedia.path, options);
        String text = "";
        if (bitmap != null && !bitmap.isRecycled()) {
            text = QrDecoder.decodeQr(bitmap);
        }
        emitter.onNext(text);
    }
}
