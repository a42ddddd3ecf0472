/*
 * Chooses which store dialog to open for a feature and currency: SHOP requests and all others
 * carry different report sources, and gold requests go to the stone-to-gold exchange when stones
 * exist, otherwise to stone top-up.
 */
package com.velmerio.avg

import com.belratro.xcommunity.net.api.GemExChangeApi
import com.belratro.xcommunity.net.api.PurchaseApi
import com.belratro.xcommunity.report.bean.OpenGoldExchangeEvent
import com.belratro.xcommunity.report.bean.OpenShopEvent

import app.ui.layout.ToastHelper

/**
 *用于弹出商店
 */
internal fun MutualGameActivity.openStoreFlow(featureType: String, moneyType: String) {
    val exSource1: OpenGoldExchangeEvent.OpenGoldExchangeSource
    val exSource2: GemExChangeApi.GemExChangeSource
    val exSource3: OpenShopEvent.OpenWindowShopSource
    // Only the exact string SHOP picks the prop-shop sources; any other featureType, empty
    // included, uses the second set.
    if (featureType == "SHOP") {
        exSource1 = OpenGoldExchangeEvent.OpenGoldExchangeSource.GOLD_B_PROP_SHOP
        exSource2 = GemExChangeApi.GemExChangeSource.MANUAL_EXCHANGE_B_PROP
        exSource3 = OpenShopEvent.OpenWindowShopSource.SOURCE4
    } else {
        exSource1 = OpenGoldExchangeEvent.OpenGoldExchangeSource.GOLD_B
        exSource2 = GemExChangeApi.GemExChangeSource.MANUAL_EXCHANGE_B
        exSource3 = OpenShopEvent.OpenWindowShopSource.SOURCE2
    }
    if (PurchaseApi.CostType.GOLD.type.equals(moneyType)){
        // A zero or negative stone balance cannot fund an exchange, so the user is told and sent
        // to top-up instead.
        if (mUser.stone_balance > 0) {
            showExchangeDialog(mUser.stone_balance, exSource1, exSource2)
        }
        else {
            ToastHelper.show(resources.getString(com.belratro.xcommunity.common.R.string.insufficient_stone_balance_common))
            showStoneTopUpDialog(exSource3)
        }
    }
    else{
        showStoneTopUpDialog(exSource3)
    }
}
