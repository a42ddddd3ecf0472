/*
 * Requests gold/v1/exchange for one goods item; setGoodsInfo turns i into decimal text (42 becomes
 * "42") and stores str unchanged as goods_type.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class ExchangeWorkApi extends BaseApi {

    @HttpRename("goods_id")
    private String mGoodsId = "";

    @HttpRename("goods_type")
    private String mGoodsType = "";

    public final void setGoodsInfo(int i, String str) {
        this.mGoodsId = String.valueOf(i);
        this.mGoodsType = str;
    }

    @Override
    public final String getApi() {
        return "gold/v1/exchange";
    }
}
