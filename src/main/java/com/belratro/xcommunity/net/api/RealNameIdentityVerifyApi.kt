/*
 * Builds the user/v1/identityVerify request, sending a name and an id number that
 * setNameAndIdNumber fills in one chained call.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * 实名制认证
 */
class RealNameIdentityVerifyApi : BaseApi() {
    @HttpRename("name")
    private var mName: String = ""

    /**
     * No setter touches this, so every request sends "1".
     */
    @HttpRename("id_type")
    private var mIdType: String = "1"

    @HttpRename("id_number")
    private var mIdNumber: String = ""

    /**
     * 设置参数
     */
    fun setNameAndIdNumber(name:String,idNumber:String): RealNameIdentityVerifyApi {
        mName = name
        mIdNumber = idNumber
        return this
    }

    override fun getApi() = "user/v1/identityVerify"
}
