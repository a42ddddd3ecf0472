package app.qrscan;

import com.yy.comm.R;
import fd.f_2;

public final class OnScanError<T> implements f_2 {

    public final ScanQrFragment.ScanFragmentDelegate delegate;

    public OnScanError(ScanQrFragment.ScanFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Any error gets the same not-recognized message as an unreadable code, after loading is
     * hidden.
     */
    @Override
    public void accept(Object o) {
        delegate.fragment.hideLoading();
        delegate.fragment.showMessage(delegate.fragment.getString(R.string.QrCodeCanNotRecognized));
    }
}
