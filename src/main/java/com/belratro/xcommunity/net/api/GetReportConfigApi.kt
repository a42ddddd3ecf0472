/*
 * Names the report/v1/config endpoint and sends no fields of its own.
 */
package com.belratro.xcommunity.net.api

class GetReportConfigApi : BaseApi() {

    override fun getApi(): String {
        return "report/v1/config"
    }
}
