/*
 * Builds the gold/v1/exchange request on top of PurchaseApi, adding feed, goods count, store and
 * node fields that go out under the snake_case keys. Callers fill it through setFeed,
 * setupInteractiveFiction or setNodes, each returning this same instance for chaining. Fields no
 * setter touched keep their defaults: feed 0, count 1, null store and node ids.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * 兑换金币
 */
class GlodExchangeApi : PurchaseApi() {

    @HttpRename("feed_id")
    private var mFeedId: Int = 0

    @HttpRename("goods_num")
    private var mGoodsNum: Int = 1

    @HttpRename("store_id")
    private var mStoreId: Int?=null

    @HttpRename("source_node_id")
    private var mSourceNodeId: Int? = null

    @HttpRename("target_node_id")
    private var mTargetNodeId: Int? = null

    /**
     * Keeps mFeedId in step with the feed id handed to the parent, so setNodes also sends feed_id.
     */
    override fun setFeed(
        feedSubType: String,
        feedId: Int
    ): PurchaseApi {
        super.setFeed(feedSubType, feedId)
        mFeedId = feedId
        return this
    }

    fun setupInteractiveFiction(
        feedID: Int,
        orderId: Long,
        goodsId: Int,
        goodsNum: Int,
        storeId: Int,
    ): PurchaseApi {
        mFeedId = feedID
        setOrderId(orderId)
        setPurchaseType("IN_INTERACTIVE_FICTION_PURCHASE")
        // The goods id is converted to text, so 42 becomes "42".
        setGoodsId(goodsId.toString())
        mGoodsNum = goodsNum
        // Node ids are left untouched here and keep whatever an earlier call set.
        mStoreId = storeId
        return this
    }

    fun setNodes(
        feedSubType: String,
        feedId: Int,
        orderId: Long,
        sourceNodeId: Int?,
        targetNodeId: Int?
    ): PurchaseApi {
        setFeed(feedSubType, feedId)
        mFeedId = feedId
        setOrderId(orderId)
        // Either node id may be null, and passing null replaces any earlier value.
        mSourceNodeId = sourceNodeId
        mTargetNodeId = targetNodeId
        return this
    }

    override fun getApi() = "gold/v1/exchange"
}
