/*
 * Requests pages of moments from moment/v1/moments for a target user, optionally starting from a
 * given moment id, with a fixed page size of 10.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename
import user.UserManager

/**
 * description : 角色动态
 */
class CharacterMomentsApi : BaseApi() {

    override fun getApi(): String {
        return "moment/v1/moments"
    }

    //动态id
    @HttpRename("moment_id")
    private var mMomentId: Int = 0

    //目标用户ID，为0时使用当前用户
    @HttpRename("target_user_id")
    private var mTargetUserId: Int = 0

    fun setTargetUserIdAndPageIndex(targetUserId: Int, pageIndex: Int): CharacterMomentsApi {
        // A target of 0 is replaced with UserManager.getUserId(), so (0, 2) asks for page 2 of the
        // current user's moments.
        mTargetUserId = if (targetUserId == 0) UserManager.getUserId() else targetUserId
        mPageIndex = pageIndex
        return this
    }

    /**
     * This is the only setter for moment_id; setTargetUserIdAndPageIndex leaves it at 0.
     */
    fun setMomentIdTargetUserIdAndPageIndex(momentId: Int, targetUserId: Int, pageIndex: Int): CharacterMomentsApi {
        mMomentId = momentId
        mTargetUserId = if (targetUserId == 0) UserManager.getUserId() else targetUserId
        mPageIndex = pageIndex
        return this
    }
    //限制默认值
    @HttpRename("page_size")
    private var mPageSize = 10

    @HttpRename("page_index")
    //页数，默认1
    private var mPageIndex = 1

}
