package util

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import app.ui.layout.AppUtils

/**
 * Screen sizes, time labels and network facts the screens and the usage report ask for (one
 * helper object, as R8 merged them).
 */
object ScreenUtils {

    /** Width and height of the display in pixels. */
    @JvmStatic
    fun getScreenSize(): IntArray {
        val metrics = Resources.getSystem().displayMetrics
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = AppUtils.getNavigationBarHeight(context)

    /** "just now", "5 minutes ago", ... or a date for a moment in the past (milliseconds). */
    @JvmStatic
    fun formatTime(time: Long): String = AppUtils.formatRelativeTime(time)

    /** How long ago a work was updated (milliseconds), in the same words as formatTime. */
    @JvmStatic
    fun getWorkUpdateTimeStr(updateTime: Long): String = AppUtils.formatRelativeTime(updateTime)

    /** The kind of network in use: "wifi", "mobile", "ethernet", "other", or null when offline. */
    @JvmStatic
    fun getNetAccess(context: Context): String? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return null
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    /** Name of the mobile network operator, empty when there is none. */
    @JvmStatic
    fun getNetCarrier(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        return manager.networkOperatorName ?: ""
    }
}
