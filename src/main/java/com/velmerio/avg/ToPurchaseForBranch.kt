/*
 * Decides how to pay for an in-game purchase described by a JSON object: gold purchases that fall
 * short may be covered by automatically exchanging stones, stone purchases are checked directly,
 * and any shortfall saves the request, opens top-up and posts a failed result.
 */
package com.velmerio.avg

import com.belratro.xcommunity.net.api.GemExChangeApi
import com.belratro.xcommunity.net.api.PurchaseApi
import com.belratro.xcommunity.report.bean.OpenShopEvent

import org.json.JSONObject

import app.ui.layout.ToastHelper

internal fun MutualGameActivity.purchaseForBranch(purchaseData: JSONObject){
    // getInt and getString throw JSONException if price or coin_type is missing.
    val price = purchaseData.getInt("price")
    val coinType = purchaseData.getString("coin_type")
    if (coinType == PurchaseApi.CostType.GOLD.type) {
        if (mUser.gold_balance < price) {
            // Stones count at mGoldsPerStone each: gold 30, stones 2, rate 10 and price 45 give 30
            // + 20 = 50, enough to auto-exchange.
            if (mUser.stone_balance > 0 && (mUser.gold_balance + mUser.stone_balance * mGoldsPerStone) >= price
            ) {
                showLoadDialog("", true)
                mGameActivityViewModel.exChangeGold(
                    this@purchaseForBranch,
                    1,
                    purchaseData,
                    mDetailBean.feedsId ?: 0,
                    GemExChangeApi.GemExChangeSource.AUTO_EXCHANGE,
                    null
                )

            } else {
                ToastHelper.show(resources.getString(R.string.insufficient_balance_unity))
                // Stored on the activity before the failure is posted, so the pending purchase
                // outlives this call.
                mPurchaseData = purchaseData
                showStoneTopUpDialog(OpenShopEvent.OpenWindowShopSource.SOURCE1)
                posturPchaseResult(purchaseData, false)
            }
        } else {
            mGameActivityViewModel.purchase(
                this@purchaseForBranch,
                mDetailBean.feedsId ?: 0,
                purchaseData
            )
        }
    } else {
        // A coin_type matching neither GOLD nor STONE does nothing and posts no result.
        if (coinType == PurchaseApi.CostType.STONE.type) {
            // 宝石进行支付
            if (mUser.stone_balance < price) {
                ToastHelper.show(resources.getString(R.string.insufficient_balance_unity))
                mPurchaseData = purchaseData
                showStoneTopUpDialog(OpenShopEvent.OpenWindowShopSource.SOURCE1)
                posturPchaseResult(purchaseData, false)

            } else {
                mGameActivityViewModel.purchase(
                    this@purchaseForBranch,
                    mDetailBean.feedsId ?: 0,
                    purchaseData
                )
            }
        }
    }
    

}
