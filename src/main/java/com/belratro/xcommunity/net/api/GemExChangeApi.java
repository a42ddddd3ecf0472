package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

import kotlin.jvm.internal.Intrinsics;

public final class GemExChangeApi extends BaseApi {

    /**
     * GOLD.getType() returns "GOLD", the string that setExchangeGoods expects for goods_type.
     */
    public enum ExchangeType {

        GOLD("GOLD");

        private final String type;

        ExchangeType(String str) {
            this.type = str;
        }

        public final String getType() {
            return this.type;
        }
    }

    @HttpRename("goods_type")
    private String mGoodsType;

    @HttpRename("goods_id")
    private String mGoodsId;

    @Override
    public final String getApi() {
        return "stone/v1/exchange";
    }

    /**
     * Takes raw strings rather than ExchangeType, so any goods_type text can be passed. Both
     * arguments are required.
     */
    public final void setExchangeGoods(String exchangeType, String goodsId) {
        Intrinsics.f(exchangeType, "exchangeType");
        Intrinsics.f(goodsId, "goodsId");
        this.mGoodsType = exchangeType;
        this.mGoodsId = goodsId;
    }
}
