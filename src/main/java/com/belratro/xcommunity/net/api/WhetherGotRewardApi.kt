/*
 * Builds the ad/v1/whetherGotReward request, which asks about a reward by the seq_id set through
 * setSeqId.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * 广告是否播放完成
 */
class WhetherGotRewardApi : BaseApi() {

    @HttpRename("seq_id")
    private var mSeqId: String? = null

    /**
     * 设置参数
     */
    fun setSeqId(reward: String?): WhetherGotRewardApi {
        // Null is accepted and replaces any earlier id.
        mSeqId = reward
        return this
    }

    override fun getApi() = "ad/v1/whetherGotReward"
}
