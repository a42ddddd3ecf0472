/*
 * Each report becomes one POST. track resolves the bean's class to an AppEvent through
 * AppEvent.of, turns the bean into JSON with Gson, and hands the id, name and JSON to send.
 * trackEvent skips that mapping and sends the text of a JSONObject as it is. send stamps the
 * current time, builds a ReportDataApi and posts it on the application-wide lifecycle rather than
 * a screen's. report and every typed trackX method are thin entries into track. The single Gson
 * instance is the only shared state.
 */
package analytics

import android.util.Log
import com.belratro.xcommunity.net.api.ReportDataApi
import com.belratro.xcommunity.net.config.HttpData
import com.belratro.xcommunity.report.bean.ChannelSelectEvent
import com.belratro.xcommunity.report.bean.ChapterEndEvent
import com.belratro.xcommunity.report.bean.ChapterStartEvent
import com.belratro.xcommunity.report.bean.CommentEvent
import com.belratro.xcommunity.report.bean.OpenGoldExchangeEvent
import com.belratro.xcommunity.report.bean.OpenShopEvent
import com.belratro.xcommunity.report.bean.OpenWorkDetailEvent
import com.belratro.xcommunity.report.bean.ShareChannelClickEvent
import com.belratro.xcommunity.report.bean.ShareChannelFinshEvent
import com.belratro.xcommunity.report.bean.ShareEvent
import com.belratro.xcommunity.report.bean.ShareWinowExposureEvent
import com.belratro.xcommunity.report.bean.WorkClickEvent
import com.belratro.xcommunity.report.bean.WorkStartReadEvent
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import org.json.JSONObject

/**
 * Usage reports (POST report/v1/reportData): each event goes out with its id, name, time and its
 * fields as JSON. The app's own events carry the ids of [AppEvent]; the game hands over its own
 * id and name. A report that fails is only logged: usage data never blocks a screen.
 */
object AnalyticsTracker {
    private const val TAG = "AnalyticsTracker"
    /**
     * One Gson serves every track call. With its default settings, null fields of a bean are left
     * out of the JSON.
     */
    private val gson = Gson()

    /** The app's report events, numbered in the order the report beans were introduced. */
    enum class AppEvent(val id: Int, val eventName: String) {
        // Each pair is sent unchanged with every report of that event: a WorkClickEvent goes out
        // as id 2 with the name "work_click".
        CHANNEL_SELECT(1, "channel_select"),
        WORK_CLICK(2, "work_click"),
        OPEN_WORK_DETAIL(3, "open_work_detail"),
        WORK_START_READ(4, "work_start_read"),
        CHAPTER_START(5, "chapter_start"),
        CHAPTER_END(6, "chapter_end"),
        COMMENT(7, "comment"),
        SHARE(8, "share"),
        SHARE_WINDOW_EXPOSURE(9, "share_window_exposure"),
        SHARE_CHANNEL_CLICK(10, "share_channel_click"),
        SHARE_CHANNEL_FINISH(11, "share_channel_finish"),
        OPEN_SHOP(12, "open_shop"),
        OPEN_GOLD_EXCHANGE(13, "open_gold_exchange");

        companion object {
            /**
             * This matches by runtime type, so a subclass of a bean maps as its parent. Anything
             * else, including a JSONObject meant for trackEvent, throws IllegalArgumentException
             * to the caller.
             */
            fun of(event: Any): AppEvent = when (event) {
                is ChannelSelectEvent -> CHANNEL_SELECT
                is WorkClickEvent -> WORK_CLICK
                is OpenWorkDetailEvent -> OPEN_WORK_DETAIL
                is WorkStartReadEvent -> WORK_START_READ
                is ChapterStartEvent -> CHAPTER_START
                is ChapterEndEvent -> CHAPTER_END
                is CommentEvent -> COMMENT
                is ShareEvent -> SHARE
                is ShareWinowExposureEvent -> SHARE_WINDOW_EXPOSURE
                is ShareChannelClickEvent -> SHARE_CHANNEL_CLICK
                is ShareChannelFinshEvent -> SHARE_CHANNEL_FINISH
                is OpenShopEvent -> OPEN_SHOP
                is OpenGoldExchangeEvent -> OPEN_GOLD_EXCHANGE
                else -> throw IllegalArgumentException("not a report event: ${event.javaClass.name}")
            }
        }
    }

    /** Reports one of the app's report beans. */
    @JvmStatic
    fun track(event: Any) {
        // The type is resolved first, so an unknown object throws before anything is serialized or
        // any request starts.
        val type = AppEvent.of(event)
        // The event's own field values become the report's data string. The id and name come only
        // from the AppEvent.
        send(type.id, type.eventName, gson.toJson(event))
    }

    /**
     * This is the same call as track under another name.
     */
    @JvmStatic
    fun report(event: Any) = track(event)

    /**
     * The typed wrappers only narrow the argument type for callers, and each forwards to track.
     * trackWindowExposure and trackShareWindowExposure below do exactly the same thing.
     */
    @JvmStatic
    fun trackWorkClick(event: WorkClickEvent) = track(event)

    @JvmStatic
    fun trackOpenWorkDetail(event: OpenWorkDetailEvent) = track(event)

    @JvmStatic
    fun trackWorkStartRead(event: WorkStartReadEvent) = track(event)

    @JvmStatic
    fun trackChapterStart(event: ChapterStartEvent) = track(event)

    @JvmStatic
    fun trackChapterEnd(event: ChapterEndEvent) = track(event)

    @JvmStatic
    fun trackShare(event: ShareEvent) = track(event)

    @JvmStatic
    fun trackWindowExposure(event: ShareWinowExposureEvent) = track(event)

    @JvmStatic
    fun trackShareWindowExposure(event: ShareWinowExposureEvent) = track(event)

    @JvmStatic
    fun trackShareChannelClick(event: ShareChannelClickEvent) = track(event)

    @JvmStatic
    fun trackShareChannelFinish(event: ShareChannelFinshEvent) = track(event)

    @JvmStatic
    fun trackOpenShop(event: OpenShopEvent) = track(event)

    @JvmStatic
    fun trackOpenGoldExchange(event: OpenGoldExchangeEvent) = track(event)

    /** An event the game defines itself (its id, name and properties). */
    @JvmStatic
    fun trackEvent(eventId: Int, eventName: String, properties: JSONObject) {
        // The game's id is not checked against AppEvent, so a game event can reuse an id the app's
        // own events use.
        send(eventId, eventName, properties.toString())
    }

    private fun send(eventId: Int, eventName: String, data: String) {
        // The timestamp is taken when the report is sent, not when the event happened.
        val api = ReportDataApi().setEventData(eventId, eventName, System.currentTimeMillis(), data)
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(api)
            .request(object : HttpCallbackProxy<HttpData<Any?>>(null) {
                // Success is not handled here. Only a failure is acted on, and it never reaches
                // the caller.
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // The warning carries the event name and the exception's message. The message
                    // reads "null" when no exception or message is given.
                    Log.w(TAG, "report $eventName failed: ${e?.message}")
                }
            })
    }
}
