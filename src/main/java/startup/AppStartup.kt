package startup

import android.os.Process
import android.os.SystemClock
import android.util.Log

/**
 * Start-up milestones of the app process. onHomeViewInit marks the home screen's first build and
 * logs, once per process, how long the start took.
 */
object AppStartup {
    private const val TAG = "AppStartup"

    /** Milliseconds from process start to the first home view, or -1 before it was built. */
    @JvmStatic
    var homeViewInitMillis = -1L
        private set

    @JvmStatic
    fun onHomeViewInit() {
        if (homeViewInitMillis >= 0) {
            return
        }
        homeViewInitMillis = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        Log.i(TAG, "home view ready ${homeViewInitMillis} ms after process start")
    }
}
