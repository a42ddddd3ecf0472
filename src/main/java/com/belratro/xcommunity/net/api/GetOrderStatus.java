/*
 * Queries order/v1/order, the same path CreateOrderApi uses; setOrderIds stores str as
 * transaction_id and str2 as order_id.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class GetOrderStatus extends BaseApi {

    @HttpRename("transaction_id")
    private String mTransactionId;

    @HttpRename("order_id")
    private String mOrderId;

    public final void setOrderIds(String str, String str2) {
        this.mTransactionId = str;
        this.mOrderId = str2;
    }

    @Override
    public final String getApi() {
        return "order/v1/order";
    }
}
