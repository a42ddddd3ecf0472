/*
 * Holds UI helpers: a navigation-bar height lookup that combines a platform resource with a system
 * property read by reflection, and a relative-time formatter that reads localized strings through
 * the application context.
 */
package app.ui.layout

import android.annotation.SuppressLint
import android.content.Context
import com.belratro.xcommunity.CommunityApplication
import com.belratro.xcommunity.R
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date

object AppUtils {

    @SuppressLint("DiscouragedApi")
    fun getNavigationBarHeight(context: Context): Int {
        val res = context.resources
        // Looks up the platform's own boolean resource by name; an id of 0 means it is absent, so
        // the bar is assumed missing.
        val resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android")

        var hasNavigationBar = if (resourceId > 0) {
            res.getBoolean(resourceId)
        } else {
            false
        }
        //check for keys
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val m: Method = systemPropertiesClass.getMethod("get", String::class.java)
            // A value of "1" forces no bar and "0" forces one; any other value, or a failed
            // reflective lookup swallowed below, keeps the resource answer.
            val navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
            if ("1" == navBarOverride) {
                hasNavigationBar = false
            } else if ("0" == navBarOverride) {
                hasNavigationBar = true
            }
        } catch (ignored: Exception) {
        }
        if (!hasNavigationBar) {
            return 0
        } else {
            val res = context.resources
            // This only checks that the show-navigation-bar resource exists; the height itself
            // comes from the platform's navigation_bar_height dimension.
            val resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android")
            if (resourceId > 0) {
                return res.getDimensionPixelSize(res.getIdentifier("navigation_bar_height", "dimen", "android"))
            }
            return 0
        }
    }

    /** A count as shown in labels such as "评论 N": the plain number (as CommentCountObserver shows it). */
    @JvmStatic
    fun formatNumber(count: Int): String = count.toString()

    @JvmStatic
    fun formatRelativeTime(timestamp: Long): String {
        val now = System.currentTimeMillis()
        // Both times are truncated to whole seconds before subtracting, so a future timestamp
        // gives a negative difference and lands in the first branch.
        val diffSeconds = now / 1000 - timestamp / 1000
        return when {
            diffSeconds < 60 -> CommunityApplication.context.resources.getString(R.string.just)
            diffSeconds in 60 until 3600 -> CommunityApplication.context.resources.getString(R.string.min_time, diffSeconds / 60)
            // The range includes 86400, so exactly one day reads as 24 hours; for example, 7200 s
            // gives 7200 / 3600 = 2.
            diffSeconds in 3600..86400 -> CommunityApplication.context.resources.getString(R.string.hour_time, diffSeconds / 3600)
            diffSeconds in 86400..604800 -> CommunityApplication.context.resources.getString(R.string.day_time, diffSeconds / 86400)
            else -> {
                // Beyond 604800 s (7 days) an absolute date is shown, and the year is dropped when
                // it matches the current year.
                val dateFormat = if (Date(timestamp).year == Date(System.currentTimeMillis()).year) {
                    SimpleDateFormat("MM-dd")
                } else {
                    SimpleDateFormat("yy-MM-dd")
                }
                val date = Date(timestamp)
                return dateFormat.format(date)
            }
        }
    }
}
