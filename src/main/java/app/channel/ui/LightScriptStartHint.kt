/*
 * Must be called from a coroutine. After a one-second AppUtils.delay, it shows the fraUnlock view
 * of the light script binding with the go_on text.
 */
package app.channel.ui

import app.codes.AppUtils
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivityLightScriptDetailBinding
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity

    class LightScriptStartHint(private val activity: LightScriptDetailActivity) {
    suspend fun show() {
        AppUtils.delay(1000L) // 等待1秒
        (activity.binding as ActivityLightScriptDetailBinding).fraUnlock.showUnlocked(activity.getResources().getString(R.string.go_on))
    }
}
