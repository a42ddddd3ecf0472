/*
 * Handles the answer to an order-status check. A PAY_SUCCESS status refreshes user info, drops the
 * loading dialog, shows the paid tip and closes the activity. Any other status, missing data or
 * HTTP failure posts a new QueryOrderRunnable to the activity's handler, which checks again three
 * seconds later with the same order and trade numbers. Each failed check therefore schedules the
 * next one, so polling continues until a success arrives.
 */
package app.pay;

import android.util.Log;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.bean.CheckTradeNoResult;
import com.belratro.xcommunity.net.config.HttpData;
import com.belratro.xcommunity.zhifubao.ZhiFuBaoActivity;

import app.ui.layout.ToastHelper;

import kotlin.text.StringsKt;

/* 自定义回调 */
public final class CheckTradeCallback extends HttpCallbackProxy<HttpData<CheckTradeNoResult>> {

    public CheckTradeCallback(ZhiFuBaoActivity activity, String orderNo, String tradeNo) {
        super(null);
        this.activity = activity;
        this.orderNo = orderNo;
        this.tradeNo = tradeNo;
    }

    public final ZhiFuBaoActivity activity;
    public final String orderNo;
    public final String tradeNo;

    @Override
    public final void onHttpFail(Exception e) {
        super.onHttpFail(e);
        String message = e != null ? e.getMessage() : null;
        Log.e("Kestrel:".concat(activity.tag), (message != null ? message : ""));
        activity.handler.postDelayed(new QueryOrderRunnable(activity, orderNo, tradeNo),3000L);
    }

    @Override
    public final void onHttpSuccess(HttpData<CheckTradeNoResult> result) {
        super.onHttpSuccess(result);
        CheckTradeNoResult data = result.getData();

        // StringsKt.equals with ignoreCase false is an exact comparison that accepts null, so a
        // null status counts as not paid and leads to a retry.
        if (data != null && StringsKt.equals(data.getStatus(), "PAY_SUCCESS", false)) {
            ZhiFuBaoActivity.requestUserInfo(activity);
            activity.dismissLoadingDialog();
            ToastHelper.show(activity.getResources().getString(R.string.tips_pay));
            activity.finish();//移除activity
        }else {
            activity.handler.postDelayed(new QueryOrderRunnable(activity, orderNo, tradeNo),3000L);
        }
    }
}
