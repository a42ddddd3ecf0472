/*
 * RxJava success consumer for the type produced by ScanResultMapper. A type of 0 means no handler
 * accepted the text, so it hides the loading dialog and shows the QR-not-recognized message.
 */
package app.qrscan;

import com.yy.comm.R;
import io.reactivex.functions.Consumer;

public final class OnScanSuccess implements Consumer<Integer> {

    public final ScanQrFragment.ScanFragmentDelegate delegate;

    public OnScanSuccess(ScanQrFragment.ScanFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void accept(Integer o) {
        Integer type = o;
        ScanQrFragment fragment = delegate.fragment;
        int mode = fragment.getMode();
        if (type != null && type == 0) {
            fragment.hideLoadingDialog();
            fragment.showMessage(fragment.getString(R.string.QrCodeCanNotRecognized));
        } else{
            // A null type takes this branch and counts as 0.
            int mayMatched = type != null ? type.intValue() - mode : 0;
            if (mayMatched > 0) {

            }
        }
    }
}
