/*
 * Runnable posted when no QR handler accepts scanned text. It hides the loading dialog and shows
 * the QR error dialog from the string resource.
 */
package app.qrscan;

import com.yy.comm.R;
import com.yy.comm.utils.AppUtils;

public final class ShowQrErrorTask implements Runnable {

    public final ScanQrFragment fragment;

    public ShowQrErrorTask(ScanQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideLoadingDialog();
        String errorMsg = AppUtils.getStringRes(R.string.QrCodeError);
        fragment.showErrorDialog(errorMsg);
    }
}
