package app.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.PayOrderBean;
import com.belratro.xcommunity.net.config.HttpData;
import com.belratro.xcommunity.zhifubao.ZhiFuBaoActivity;

import java.util.Map;

/* 自定义回调 */
public final class PayOrderCallback      extends HttpCallbackProxy<HttpData<PayOrderBean>> {

    public PayOrderCallback(ZhiFuBaoActivity activity) {
        super(null);
        this.activity = activity;
    }

    @Override
    public final void onHttpFail(Exception e) {
        super.onHttpFail(e);
        String tag = activity.tag;
        // A null exception is tolerated, but the message it returns is not used.
        if (e != null) {
            e.getMessage();
        }
        // No order: nothing to pay, so the loading goes and the screen closes as after a failed payment.
        activity.dismissLoadingDialog();
        activity.finish();
    }

    @Override
    public final void onHttpSuccess(HttpData<PayOrderBean> result) {
        super.onHttpSuccess(result);
        // getData() is called without a null check on result.
        PayOrderBean data = result.getData();
        // When there is no data, no work is started and nothing else happens.
        if (data != null) {
            int flag = activity.payWhat;
            // 在子线程中执行
            new Thread(() -> {
                // PayTask blocks until the Alipay screen returns; its result goes to the handler.
                Map<String, String> payResult = new PayTask(activity).payV2(data.getOrder_str(), true);
                Message msg = new Message();
                msg.what = flag;
                msg.obj = payResult;
                activity.handler.sendMessage(msg);
            }).start();
        }
    }

    public final ZhiFuBaoActivity activity;

}
