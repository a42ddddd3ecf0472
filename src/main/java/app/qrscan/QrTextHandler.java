package app.qrscan;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One QR text consumer. Returns true only when it took the text.
 */
public interface QrTextHandler {
    /**
     * handle qr text
     *
     * @param context
     * @param text              扫码后的文字
     * @param restartScanAction 恢复扫码的回调 当要求恢复扫码而没有指定具体恢复时间 可调用此lambda
     * @return 是否被该handler处理掉了
     */
    boolean decodeQrText(Context context, String text, Function1<? super Integer, Unit> restartScanAction);
}
