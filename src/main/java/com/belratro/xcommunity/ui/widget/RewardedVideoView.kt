/*
 * Offers a rewarded video ad that pays in-app currency, with a daily view count and a cooldown
 * between views. loadAds watches the shared ad configuration and passes the entry for its ad
 * location to refresh. refresh fills in the labels and either disables the button or hands off to
 * updateCountdown, which enables it or ticks a mm:ss cooldown once per second. A successful reward
 * in RewardAdCallback records the watch time, bumps the count in the shared configuration and
 * posts it back, so the observer runs refresh again and the cooldown starts.
 */
package com.belratro.xcommunity.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.belratro.xcommunity.common.R
import com.belratro.xcommunity.net.NetManager
import com.belratro.xcommunity.net.api.PurchaseApi
import com.belratro.xcommunity.net.bean.AdConfigBean

import ads.AdManager

import app.ui.layout.ToastHelper

class RewardedVideoView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initView(context, null)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private lateinit var mTvRewTips: TextView
    private lateinit var mTvGet: TextView
    private lateinit var mTvTimes: TextView

    /**
     * Epoch seconds of the last rewarded view. It starts at zero, so the first cooldown check
     * always passes.
     */
    private var lastWatchSeconds = 0L
    /**
     * Set when an ad is requested and cleared by the callback, so repeated taps cannot open a
     * second ad.
     */
    private var isLoading = false

    @SuppressLint("CutPasteId")
    private fun initView(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_rewardedview, this, true)

        mTvRewTips = view.findViewById(R.id.tv_rew_tips)
        mTvGet = view.findViewById(R.id.tv_get_rw)
        mTvTimes = view.findViewById(R.id.tv_times)
    }

    fun loadAds(
        act: AppCompatActivity,
        adLocation: AdConfigBean.AdLocation,
        callback: AdManager.AdCallback? = null
    ) {
        // The observer lives as long as the activity and fires again on every post to the
        // configuration, including the one made after a reward. When no entry matches this
        // location, the whole view is hidden.
        AdManager.adConfigs().observe(act) {
            val item = it.ads?.firstOrNull { it.location == adLocation.value }
            if (item != null) {
                refresh(act, item, callback)
            } else {
                visibility = View.GONE
            }
        }
        AdManager.loadConfigs(act)
    }

    private fun refresh(
        activity: AppCompatActivity,
        item: AdConfigBean.AdConfigItem,
        callback: AdManager.AdCallback?
    ) {
        visibility = View.VISIBLE
        mTvRewTips.text = resources.getString(R.string.tips_rew, item.cost)
        if (item.currency_type == PurchaseApi.CostType.STONE.value) {
            mTvRewTips.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.mipmap.icon_gem3_common, 0
            )
        } else {
            mTvRewTips.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.mipmap.icon_gold4_common, 0
            )
        }
        // Once the limit is reached the button is greyed out and loses its listener. For example,
        // with 5 of 5 views used, no countdown is started.
        if (item.max_watch_times <= item.watched_times) {
            mTvTimes.text = resources.getString(
                R.string.see_times, item.watched_times, item.max_watch_times
            )
            mTvGet.text = resources.getString(R.string.max_time)
            mTvGet.setTextColor(resources.getColor(R.color.color_979797))
            mTvGet.setBackgroundResource(R.drawable.bg_v_rew2)
            mTvGet.setOnClickListener(null)
        } else {
            mTvTimes.text = resources.getString(
                R.string.see_times, item.watched_times, item.max_watch_times
            )
            updateCountdown(activity, item, callback)
        }
    }

    private fun updateCountdown(
        activity: AppCompatActivity,
        item: AdConfigBean.AdConfigItem,
        callback: AdManager.AdCallback?
    ) {
        // Ready when at least one period has passed since the last watch; otherwise the remaining
        // time is shown and checked again after one second.
        if (System.currentTimeMillis() / 1000 - lastWatchSeconds >= item.period) {
            mTvGet.text = resources.getString(R.string.free_get)
            mTvGet.setTextColor(resources.getColor(R.color.color_9a61f5))
            mTvGet.setBackgroundResource(R.drawable.bg_v_rew1)
            mTvGet.setOnClickListener {
                // A guest is sent to log in and no ad is requested.
                if (!NetManager.userManager().isLoginedUser()) {
                    NetManager.userManager().toLogin()
                    return@setOnClickListener
                }
                if (isLoading) {
                    return@setOnClickListener
                }
                isLoading = true
                AdManager.showRewardedAd(
                    activity, item, RewardAdCallback(this, item, callback)
                )
            }
        } else {
            // Remaining seconds split into zero-padded minutes and seconds. For example, with a
            // period of 300 and 75 seconds elapsed, 225 becomes 3 and 45 and is shown as "03:45".
            val lastTime = item.period - (System.currentTimeMillis() / 1000 - lastWatchSeconds)
            val minuteTime = lastTime / 60
            val secondTime = lastTime % 60
            val secondStr = if (secondTime >= 10) "$secondTime" else "0$secondTime"
            val minuteStr = if (minuteTime >= 10) "${minuteTime}:${secondStr}" else "0${minuteTime}:${secondStr}"
            mTvGet.text = minuteStr
            mTvGet.setBackgroundResource(R.drawable.bg_v_rew2)
            mTvGet.setOnClickListener(null)
            // Each tick reruns this method, which switches the button back to its tappable state
            // once the period has elapsed.
            mTvGet.postDelayed({
                updateCountdown(
                    activity, item, callback
                )
            }, 1000)
        }
    }

    /**
     * Holds the view, the ad item and the optional outer callback, so the result of a view can
     * update the view's state.
     */
    private class RewardAdCallback(
        val view: RewardedVideoView,
        val adConfigItem: AdConfigBean.AdConfigItem,
        val callback: AdManager.AdCallback?
    ) : AdManager.AdCallback {
        override fun onShowFailed(
            nonCache: Boolean,
            error: String?
        ) {
            // When nonCache is true, the loading flag is left set and no toast is shown.
            if (!nonCache) {
                view.isLoading = false
                ToastHelper.show(
                    view.resources.getString(R.string.see_rew_tips)
                )
            }
        }

        override fun onRewardFailed(
            nonCache: Boolean,
            error: String?
        ) {
            if (!nonCache) {
                view.isLoading = false
                if (error != null) {
                    ToastHelper.show(error)
                }
            }
        }

        /**
         * An unsuccessful reward only clears the loading flag; the outer callback is told only on
         * success.
         */
        override fun onRewarded(success: Boolean) {
            view.isLoading = false
            if (success) {
                view.lastWatchSeconds = System.currentTimeMillis() / 1000
                val configs = AdManager.adConfigs().value
                // The entry is found by ad unit id in the live configuration and changed in place
                // before being posted.
                configs?.ads?.firstOrNull { it.ad_unit_id == adConfigItem.ad_unit_id }?.let {
                    it.watched_times = it.watched_times + 1
                }
                AdManager.adConfigs().postValue(configs)

                val tips = if (adConfigItem.currency_type == PurchaseApi.CostType.STONE.value) {
                    view.resources.getString(
                        R.string.see_rew_tips2, adConfigItem.cost,
                        view.resources.getString(R.string.stone_common)
                    )
                } else {
                    view.resources.getString(
                        R.string.see_rew_tips2, adConfigItem.cost,
                        view.resources.getString(R.string.glod_common)
                    )
                }
                ToastHelper.show(tips)
                callback?.onRewarded(true)
            }
        }
    }
}
