/*
 * RxJava mapping step for text decoded from a picked image. It passes non-empty text to QrHandlers
 * and returns 0 when nothing handled it, or the fragment's mode otherwise; empty text also maps to
 * 0.
 */
package app.qrscan;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.functions.Function;
import qrhandler.QrHandlers;

public final class ScanResultMapper implements Function<String, Integer> {

    public final ScanQrFragment.ScanFragmentDelegate delegate;

    public ScanResultMapper(ScanQrFragment.ScanFragmentDelegate delegate) {
        this.delegate = delegate;
    }


    @Override
    public Integer apply(String o) throws InterruptedException {
        String qrCodeText = o;
        int type;
        if (!TextUtils.isEmpty(qrCodeText)) {
            //waiting for the 'delegate.fragment' initialization.
            int mayBack = 10;
            // Blocks the calling thread, checking once per second for up to ten seconds, until the
            // fragment is added. After the tenth sleep it continues regardless.
            while(mayBack >0 && !delegate.fragment.isAdded()){
                Thread.sleep(1000);
                mayBack--;
            }
            Context context = delegate.fragment.getContext();
            if (context != null) {
                if (!QrHandlers.handleQrText(context, qrCodeText, new RestartScanNestedAction(this))) {
                    type = 0;
                } else {
                    type = delegate.fragment.getMode();
                }
            } else {
                // With no context, no handler runs, yet the fragment's mode is returned just as
                // for handled text.
                type = delegate.fragment.getMode();
            }
        } else {
            type = 0;
        }
        return type;
    }
}
