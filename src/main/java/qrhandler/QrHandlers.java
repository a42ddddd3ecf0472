package qrhandler;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.qrscan.QrTextHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The consumers of scanned QR texts (IMApi registers the IM one); a text goes to each in turn until
 * one takes it.
 */
public final class QrHandlers {
    public static final List<QrTextHandler> handlers = new CopyOnWriteArrayList<>();

    private QrHandlers() {
    }

    /** True when a handler took the text; otherwise the caller shows its "unknown code" notice. */
    public static boolean handleQrText(Context context, String text, Function1<? super Integer, Unit> restartScan) {
        for (QrTextHandler handler : handlers) {
            if (handler.decodeQrText(context, text, restartScan)) {
                return true;
            }
        }
        return false;
    }
}
