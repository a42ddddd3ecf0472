/*
 * Pays for an in-game prop described by a JSON object with "price" and "coin_type" keys. It
 * compares the price with the matching balance on mUser and takes one of three paths: buy at once
 * through mGameActivityViewModel, auto-exchange stones for gold first, or show a toast and the
 * stone top-up dialog and post a failed result. When coin_type matches neither cost type, nothing
 * happens. mDetailBean.feedsId falls back to 0 when null.
 */
package com.velmerio.avg

import com.belratro.xcommunity.net.api.GemExChangeApi
import com.belratro.xcommunity.net.api.PurchaseApi
import com.belratro.xcommunity.report.bean.OpenShopEvent
import org.json.JSONObject
import app.ui.layout.ToastHelper

internal fun MutualGameActivity.purchaseInnerProp(purchaseData: JSONObject) {
    val needCoinNum = purchaseData.getInt("price")
    val userCoinNum = mUser.gold_balance
    val userStoneNum = mUser.stone_balance
    val cosStyle = purchaseData.getString("coin_type")
    if (cosStyle == PurchaseApi.CostType.GOLD.value) {
        if (userCoinNum < needCoinNum) {
            // 看能否宝石兑换，不能则购买宝石
            if (userStoneNum > 0 && userCoinNum + userStoneNum * mGoldsPerStone >= needCoinNum) {
                //自动宝石兑换
                showLoadDialog("", true)
                // Example: price 500, gold 300, stones 3 and mGoldsPerStone 100 give 300 + 300 =
                // 600 ≥ 500, so an exchange is requested with the AUTO_EXCHANGE_PROP source.
                mGameActivityViewModel.exChangeGold(this, 1, purchaseData, mDetailBean.feedsId
                        ?: 0, GemExChangeApi.GemExChangeSource.AUTO_EXCHANGE_PROP, null)
            } else {
                ToastHelper.show(resources.getString(R.string.insufficient_balance_unity))
                // Keeps the pending purchase in the activity before the top-up dialog opens, so it
                // is held beyond this call.
                mPurchaseData = purchaseData
                showStoneTopUpDialog(OpenShopEvent.OpenWindowShopSource.SOURCE3)
                // Posts a failed result at once, even though a top-up may still follow.
                posturPchaseResult(purchaseData, false)
            }
        } else {
            // 可以购买
            mGameActivityViewModel.purchase(this, mDetailBean.feedsId
                    ?: 0, purchaseData)
        }
    } else if (cosStyle == PurchaseApi.CostType.STONE.value) {
        // Stone prices are checked only against the stone balance, with no gold fallback. A
        // balance equal to the price passes.
        if (userStoneNum < needCoinNum) {
            //宝石不足
            ToastHelper.show(resources.getString(R.string.insufficient_balance_unity))
            mPurchaseData = purchaseData
            showStoneTopUpDialog(OpenShopEvent.OpenWindowShopSource.SOURCE3)
            posturPchaseResult(purchaseData, false)
        } else {
            // 可以购买
            mGameActivityViewModel.purchase(this, mDetailBean.feedsId
                    ?: 0, purchaseData)
        }
    }
}
