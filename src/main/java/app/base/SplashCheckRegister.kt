package app.base

import android.content.Intent
import app.codes.AppUtils
import app.ui.layout.SessionPrefs
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.ui.MainActivity
import com.belratro.xcommunity.ui.SplashActivity

class SplashCheckRegister(private val activity: SplashActivity, private val user: User) {
    suspend operator fun invoke() {
        SessionPrefs.initSession()
        // Throws if user_id is null.
        val userId = user.user_id!!
        // The answer is posted to the observed user live data; stop observing so it does not run this check again.
        SessionPrefs.getUserLiveData().removeObservers(activity)
        activity.fetchUserInfo(userId)
        // Waits 1.5 seconds after requesting the user info before opening the main screen.
        // Finishing the splash afterwards keeps Back from returning to it.
        AppUtils.delay(1500L)
        Intent(activity, MainActivity::class.java).run {
            activity.startActivity(this)
        }
        activity.finish()
    }
}
