/*
 * Names the app/v1/config endpoint for the request framework.
 */
package com.belratro.xcommunity.net.api

class AppConfigApi : BaseApi() {

    override fun getApi(): String {
        return "app/v1/config"
    }

}
