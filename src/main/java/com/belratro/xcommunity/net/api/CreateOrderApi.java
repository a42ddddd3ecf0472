/*
 * Creates a payment order at order/v1/order for one StoneProductBean: both setters copy the
 * product id and RMB cost from the bean and differ only in the pay_platform string, "wxpay" or
 * "alipay".
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;
import com.belratro.xcommunity.net.bean.StoneProductBean;

import kotlin.jvm.internal.Intrinsics;

public final class CreateOrderApi extends BaseApi {

    @HttpRename("product_id")
    private String mProductId;

    @HttpRename("cost_rmb")
    private int mCostRmb;

    @HttpRename("pay_platform")
    private String mPayPlatform;

    public final void setWxpayProduct(StoneProductBean productBean) {
        // A null bean fails here before any field changes; the fields keep the values read at this
        // call, so later changes to the bean are not seen.
        Intrinsics.checkNotNullParameter(productBean, "productBean");
        this.mProductId = productBean.getProduct_id();
        this.mCostRmb = productBean.getCost_rmb();
        this.mPayPlatform = "wxpay";
    }

    public final void setAlipayProduct(StoneProductBean productBean) {
        Intrinsics.checkNotNullParameter(productBean, "productBean");
        this.mProductId = productBean.getProduct_id();
        this.mCostRmb = productBean.getCost_rmb();
        this.mPayPlatform = "alipay";
    }

    @Override
    public final String getApi() {
        return "order/v1/order";
    }
}
