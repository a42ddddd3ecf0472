/*
 * RxJava error consumer for decoding a picked image: any throwable hides the loading dialog and
 * shows the QR-not-recognized message on the delegate's fragment.
 */
package app.qrscan;

import com.yy.comm.R;
import io.reactivex.functions.Consumer;

public final class OnScanError implements Consumer<Throwable> {

    public final ScanQrFragment.ScanFragmentDelegate delegate;

    public OnScanError(ScanQrFragment.ScanFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void accept(Throwable o) {
        delegate.fragment.hideLoadingDialog();
        delegate.fragment.showMessage(delegate.fragment.getString(R.string.QrCodeCanNotRecognized));
    }
}
