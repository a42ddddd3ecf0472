/*
 * Resume-scanning callback handed to QR handlers from the live camera path. Invoking it hides the
 * loading dialog and, if the fragment still has a ScanHandler, re-arms preview decoding through
 * restartPreview.
 */
package app.qrscan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RestartScanAction extends Lambda implements Function1 {

    public final ScanQrFragment fragment;

    public RestartScanAction(ScanQrFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        fragment.hideLoadingDialog();
        ScanHandler scanHandler = fragment.getCaptureHandler();
        if (scanHandler != null) {
            scanHandler.restartPreview();
        }
        return Unit.INSTANCE;
    }
}
