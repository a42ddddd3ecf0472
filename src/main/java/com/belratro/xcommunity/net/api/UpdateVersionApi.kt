/*
 * Requests version/v1/latestUpgradePrompt with no fields beyond BaseApi's.
 */
package com.belratro.xcommunity.net.api

/**
 * 更新版本
 */
class UpdateVersionApi : BaseApi() {


    override fun getApi() = "version/v1/latestUpgradePrompt"
}
