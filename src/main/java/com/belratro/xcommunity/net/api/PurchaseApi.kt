/*
 * Base of the purchase requests (GlodExchangeApi): what is bought (goods_type, goods_id), the order
 * it belongs to and the kind of purchase. Setters return this for chaining; a subclass names the
 * path.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

abstract class PurchaseApi : BaseApi() {

    @HttpRename("goods_type")
    private var mGoodsType: String = ""

    @HttpRename("goods_id")
    private var mGoodsId: String = ""

    @HttpRename("order_id")
    private var mOrderId: Long = 0L

    @HttpRename("purchase_type")
    private var mPurchaseType: String = ""

    /** Buys (unlocks) the work feedId: its sub type is the goods type, its id the goods id. */
    open fun setFeed(feedSubType: String, feedId: Int): PurchaseApi {
        mGoodsType = feedSubType
        mGoodsId = feedId.toString()
        return this
    }

    fun setOrderId(orderId: Long): PurchaseApi {
        mOrderId = orderId
        return this
    }

    fun setPurchaseType(purchaseType: String): PurchaseApi {
        mPurchaseType = purchaseType
        return this
    }

    fun setGoodsId(goodsId: String): PurchaseApi {
        mGoodsId = goodsId
        return this
    }

    /** The two currencies: value as the server names it (currency_type), type as the game does. */
    enum class CostType(val value: String, val type: String) {
        GOLD("GOLD", "GOLD"), STONE("STONE", "STONE")
    }
}
