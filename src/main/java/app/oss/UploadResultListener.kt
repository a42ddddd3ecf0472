/*
 * Turns upload outcomes into UploadCallback calls, then dismisses the loading dialog when the host
 * is a BaseActivity; a null callback skips only the callback step.
 */
package app.oss

import com.belratro.xcommunity.ui.BaseActivity
import androidx.appcompat.app.AppCompatActivity
import com.hjq.http.listener.OnUpdateListener
import com.belratro.xcommunity.net.bean.UploadResult

class UploadResultListener(val host: AppCompatActivity, val callback: UploadCallback?) : OnUpdateListener<UploadResult> {

    @Override
    override fun onUpdateSuccess(result: UploadResult?) {
        val uploadResult = result
        if (callback != null) {
            val url = uploadResult?.data?.url ?:""
            // A missing result, data or URL yields an empty string, and both numeric arguments are
            // -1 here.
            callback.onSuccess(url, -1, -1)
        }

        if (host is BaseActivity<*>) {
            host.dismissLoadDialog()
        }
    }

    override fun onUpdateFail(e: Exception?) {
        if (callback != null) {
            callback.onError(e?.message ?:"")
        }
        e?.printStackTrace()

        if (host is BaseActivity<*>) {
            host.dismissLoadDialog()
        }
    }

    override fun onUpdateProgressChange(progress: Int) {

    }


}
