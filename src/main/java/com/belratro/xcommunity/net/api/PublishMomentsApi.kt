/*
 * Builds the moment/v1/moment request that posts a moment, carrying its text and an optional media
 * list that setMomentContent fills in one chained call.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename
import com.belratro.xcommunity.net.bean.MediasParam

/**
 * 在朋友圈发帖
 */
class PublishMomentsApi : BaseApi() {
    @HttpRename("content")
    private var mContent: String? = null

    @HttpRename("medias")
    private var mMedias: List<MediasParam>? = null


    /**
     * 设置参数
     */
    fun setMomentContent(
        medias: List<MediasParam>?,
        code: String?
    ): PublishMomentsApi {
        // Both values may be null, and whatever is passed replaces the earlier ones.
        mMedias = medias
        // The code argument is what goes out as content.
        mContent = code
        return this
    }

    override fun getApi() = "moment/v1/moment"
}
