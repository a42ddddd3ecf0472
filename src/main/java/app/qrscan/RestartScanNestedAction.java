/*
 * Resume-scanning callback that reaches the fragment through a ScanResultMapper's delegate, so it
 * is used when the text comes from a picked image. It hides the loading dialog and restarts
 * preview decoding if a ScanHandler exists.
 */
package app.qrscan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RestartScanNestedAction extends Lambda implements Function1 {

    public final ScanResultMapper parent;

    public RestartScanNestedAction(ScanResultMapper parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object o) {
        parent.delegate.fragment.hideLoadingDialog();
        ScanHandler scanHandler = parent.delegate.fragment.getCaptureHandler();
        if (scanHandler != null) {
            scanHandler.restartPreview();
        }
        return Unit.INSTANCE;
    }
}
