/*
 * Carries one order-status query: CheckTradeCallback posts it with a three-second delay, and run
 * calls ZhiFuBaoActivity.queryOrderStatus with the stored activity, order number and trade number.
 */
package app.pay;

import com.belratro.xcommunity.zhifubao.ZhiFuBaoActivity;

public final class QueryOrderRunnable implements Runnable {

    public QueryOrderRunnable(ZhiFuBaoActivity activity, String orderNo, String tradeNo) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.tradeNo = tradeNo;
    }

    @Override
    public final void run() {
        ZhiFuBaoActivity.queryOrderStatus(activity, orderNo, tradeNo);
    }

    public final ZhiFuBaoActivity activity;
    public final String orderNo;
    public final String tradeNo;

}
