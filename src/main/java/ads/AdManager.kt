package ads

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.belratro.xcommunity.net.api.GetAdConfigApi
import com.belratro.xcommunity.net.bean.AdConfigBean
import com.belratro.xcommunity.net.config.HttpData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

/**
 * The rewarded ads on offer (`ad/v1/ads`, one entry per place in the app) and the showing of one.
 * The configuration is shared: every RewardedVideoView watches it, and a paid view bumps its count
 * in place and posts it again.
 */
object AdManager {

    /** Result of one rewarded view. */
    interface AdCallback {
        /** The ad could not be shown; nonCache tells that nothing was loaded at all. */
        fun onShowFailed(nonCache: Boolean, error: String?)

        /** The ad was shown but the reward was not granted. */
        fun onRewardFailed(nonCache: Boolean, error: String?)

        /** The ad was watched to the end; success tells whether the reward was granted. */
        fun onRewarded(success: Boolean)
    }

    private val configs = MutableLiveData<AdConfigBean>()

    @JvmStatic
    fun adConfigs(): MutableLiveData<AdConfigBean> = configs

    /** Asks the server for the current ad configuration; a failure keeps the last one. */
    @JvmStatic
    fun loadConfigs(activity: AppCompatActivity) {
        EasyHttp.get(activity)
            .api(GetAdConfigApi())
            .request(object : HttpCallbackProxy<HttpData<AdConfigBean>>(null) {
                override fun onHttpSuccess(result: HttpData<AdConfigBean>?) {
                    super.onHttpSuccess(result)
                    result?.getData()?.let { configs.postValue(it) }
                }
            })
    }

    /**
     * Shows the rewarded video of [item]. This build carries no rewarded-video SDK, so no ad can be
     * shown: the caller is told at once that showing failed, and no reward is paid.
     */
    @JvmStatic
    fun showRewardedAd(activity: Activity, item: AdConfigBean.AdConfigItem, callback: AdCallback) {
        callback.onShowFailed(false, null)
    }
}
