/*
 * Suspends for one second through AppUtils.delay, then shows the activity's fraUnlock view with
 * the go_on_read text. The activity's binding must be an ActivityInteractiveFictionDetailBinding.
 */
package app.channel.ui

import app.codes.AppUtils
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivityInteractiveFictionDetailBinding
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity

    class InteractiveFictionUnlockHint(private val activity: InteractiveFictionDetailActivity) {
    suspend fun show() {
        AppUtils.delay(1000L) // 等待1秒
        (activity.binding as ActivityInteractiveFictionDetailBinding).fraUnlock.showUnlocked(activity.resources.getString(R.string.go_on_read))
    }
}
