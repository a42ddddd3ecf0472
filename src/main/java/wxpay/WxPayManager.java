/*
 * Starts an in-app payment in two steps. requestPay posts a CreateOrderApi request for the product
 * through EasyHttp, tied to the given LifecycleOwner. When the server answers with order data, the
 * callback turns it into a PayReq and hands it to the IWXAPI created in the constructor. No
 * payment request is sent if the order call fails or returns no data, and failures are only
 * logged.
 */
package wxpay;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belratro.xcommunity.net.api.CreateOrderApi;
import com.belratro.xcommunity.net.bean.PayOrderBean;
import com.belratro.xcommunity.net.bean.StoneProductBean;
import com.belratro.xcommunity.net.config.HttpData;

import kotlin.jvm.internal.Intrinsics;

public final class WxPayManager {

    public final String tag = "WXPayManager";

    public final IWXAPI wxApi;

    /**
     * Static nested callback that holds its manager explicitly. It calls the manager's private
     * sendPayRequest, which Java allows from a nested class.
     */
    public static final class CreateOrderCallback extends HttpCallbackProxy<HttpData<PayOrderBean>> {

        final WxPayManager manager;

        CreateOrderCallback(WxPayManager manager) {
            super(null);
            this.manager = manager;
        }

        @Override
        public void onHttpFail(Exception e) {
            super.onHttpFail(e);
            String tag = this.manager.tag;
            // A null exception is not logged.
            if (e != null) {
                Log.e("App:" + tag, "create order failure: " + e.getMessage());
            }
            Intrinsics.checkNotNullParameter(tag, "tag");
        }

        @Override
        public void onHttpSuccess(HttpData<PayOrderBean> result) {
            HttpData<PayOrderBean> data = result;
            Intrinsics.checkNotNullParameter(data, "result");
            super.onHttpSuccess(data);
            PayOrderBean b = data.getData();
            if (b != null) {
                this.manager.sendPayRequest(b);
            }
        }
    }

    public WxPayManager(Context context) {
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        Intrinsics.checkNotNullExpressionValue(createWXAPI, "createWXAPI(context, WXPAY_APPID, true)");
        this.wxApi = createWXAPI;
        // A registerApp failure is only logged; the instance is still kept and used by later
        // calls.
        if (!createWXAPI.registerApp("YOUR_WECHAT_APP_ID")) {
            Log.e("App:" + this.tag, "WXPay registerApp failure");
        }
    }

    private final void sendPayRequest(PayOrderBean payOrderBean) {
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        // The partner, prepay id, nonce, timestamp and sign all come from the server's order as
        // returned; only appId and packageValue are fixed here.
        payReq.partnerId = payOrderBean.getPartner_id();
        payReq.prepayId = payOrderBean.getPrepay_id();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = payOrderBean.getNonce_str();
        payReq.timeStamp = payOrderBean.getTimestamp();
        payReq.sign = payOrderBean.getSign();
        this.wxApi.sendReq(payReq);
    }

    public final void requestPay(LifecycleOwner lifecycleOwner, StoneProductBean stoneProductBean) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(stoneProductBean, "productBean");
        CreateOrderApi api = new CreateOrderApi();
        api.setWxpayProduct(stoneProductBean);
        EasyHttp.post(lifecycleOwner).api(api).request(new CreateOrderCallback(this));
    }
}
