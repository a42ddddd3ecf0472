/*
 * Tracks whether any activity of the app is started and tells registered listeners when the app
 * moves between foreground and background. The object registers itself for activity lifecycle
 * callbacks on first access, so only starts and stops after that point are counted.
 * onActivityStarted and onActivityStopped share activeCount, and the other callbacks do nothing.
 */
package app.chat2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.base3.AppContext
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.LogUtils
import java.text.SimpleDateFormat
import java.util.concurrent.CopyOnWriteArrayList

object ForegroundDetector : Application.ActivityLifecycleCallbacks {
    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }

    /**
     * Copy-on-write lets a listener add or remove listeners while being notified; the loop keeps
     * walking the list as it was when iteration began.
     */
    @JvmField
    val listeners = CopyOnWriteArrayList<ForegroundListener>()
    @JvmField
    var activeCount = 0
    init {
        // 读取该字段会先完成 AppUtils 的初始化
        val dateFormat: SimpleDateFormat = AppUtils.dateTimeFormat
        (AppContext.context as Application).registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // When activity A opens B, B starts before A stops, so the count goes 1, 2, 1 and no
        // callback fires; only the step from 0 to 1 reports foreground.
        activeCount++
        if (activeCount == 1) {
            val timeStamp = System.currentTimeMillis()
            LogUtils.d(
                "ForegroundDetector",
                String.format("switch to foreground %s%s", activity.localClassName, activity.hashCode())
            )
            for (listener in listeners) {
                try {
                    listener.onForeground()
                } catch (e: Exception) {
                    // The exception is logged and swallowed so the remaining listeners are still
                    // called.
                    LogUtils.logException("ForegroundDetector", e)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        activeCount--
        if (activeCount == 0) {
            val timeStamp = System.currentTimeMillis()
            LogUtils.d(
                "ForegroundDetector",
                String.format("switch to background %s%s", activity.localClassName, activity.hashCode())
            )
            for (listener in listeners) {
                try {
                    listener.onBackground()
                } catch (e: Exception) {
                    LogUtils.logException("ForegroundDetector", e)
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // do nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // do nothing
    }

    override fun onActivityPaused(activity: Activity) {
        // do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // do nothing
    }
}
