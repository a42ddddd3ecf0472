package app.qrcode;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.yy.comm.utils.QrDecoder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block of MyQrcodeDialog: renders the 600 by 600 QR bitmap of the text on the
 * dispatcher it is launched on (IO) and posts it to the dialog's QR image view.
 */
public final class QrcodeTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MyQrcodeDialog dialog;
    public final String content;

    public QrcodeTask(MyQrcodeDialog dialog, String content, Continuation<? super Unit> completion) {
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        final Bitmap bitmap = QrDecoder.createQrBitmap(content, 600, 600);
        final ImageView view = dialog.binding.ivQrcodeInfoQrcode;
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setImageBitmap(bitmap);
            }
        });
        return Unit.INSTANCE;
    }
}
