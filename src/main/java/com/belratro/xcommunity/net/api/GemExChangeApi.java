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

    /**
     * Where a stones-for-gold exchange was started: automatically before a purchase, or by hand
     * from a game window or the shop page.
     */
    public enum GemExChangeSource {
        AUTO_EXCHANGE,
        AUTO_EXCHANGE_PROP,
        MANUAL_EXCHANGE_WIN,
        MANUAL_EXCHANGE_B,
        MANUAL_EXCHANGE_B_PROP,
        MANUAL_EXCHANGE_PAGE_SHOP
    }

    @HttpRename("goods_type")
    private String mGoodsType;

    @HttpRename("goods_id")
    private String mGoodsId;

    @HttpRename("goods_num")
    private int mGoodsNum;

    @HttpRename("feed_id")
    private int mFeedId;

    @HttpRename("source")
    private String mSource;

    @Override
    public final String getApi() {
        return "stone/v1/exchange";
    }

    /**
     * Takes raw strings rather than ExchangeType, so any goods_type text can be passed. Both
     * arguments are required.
     */
    public final void setExchangeGoods(String exchangeType, String goodsId) {
        Intrinsics.checkNotNullParameter(exchangeType, "exchangeType");
        Intrinsics.checkNotNullParameter(goodsId, "goodsId");
        this.mGoodsType = exchangeType;
        this.mGoodsId = goodsId;
    }

    /**
     * Exchanges stoneNum stones for gold (at the server's golds_per_stone), for the work feedId (0
     * when none); source is sent under its name.
     */
    public final GemExChangeApi setExchangeParams(int stoneNum, int feedId, GemExChangeSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.mGoodsType = ExchangeType.GOLD.getType();
        this.mGoodsNum = stoneNum;
        this.mFeedId = feedId;
        this.mSource = source.name();
        return this;
    }
}
