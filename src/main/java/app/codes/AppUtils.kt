package app.codes

import app.audio.BackgroundAudioPlayer
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Static helpers the Java code reaches instead of Kotlin's inline and top-level functions
 * (lazy, MainScope, launch, delay), which Java cannot call in their Kotlin form.
 */
object AppUtils {

    /** Loads the picker's images with Glide (the picker is given it by the avatar and image pickers). */
    @JvmField
    val imageEngine: ImageEngine = ImageEngine { context, url, imageView ->
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * The background-music player of the running play chat (one value for the whole process: the
     * chat screen sets it, the saved-game restore and the volume controls play or pause through it).
     */
    @JvmField
    var audioPlayer: BackgroundAudioPlayer? = null

    /** Synchronized lazy value, as Kotlin's `by lazy`. */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /**
     * A main-thread scope with a supervisor job, as `MainScope()`; the owner cancels it when it is
     * destroyed. Generic so that Java owners can hold it as the scope class MainScope() makes
     * (kotlinx's ContextScope, which Kotlin code outside the library cannot name).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : CoroutineScope> createScope(): T = MainScope() as T

    /** Cancels the owner's scope and every coroutine started in it. */
    @JvmStatic
    fun cancelScope(scope: CoroutineScope) {
        scope.cancel(null)
    }

    /**
     * `scope.launch(context) { block }` for Java callers. Bit 1 of [mask] set means "no context
     * given" (use the scope's own), as the generated default-argument call does.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        return scope.launch(ctx, CoroutineStart.DEFAULT, block)
    }

    /** Suspends for [timeMillis] without blocking the thread. */
    @JvmStatic
    suspend fun delay(timeMillis: Long) {
        kotlinx.coroutines.delay(timeMillis)
    }

    /** Same as [delay], for the callers that take an Int of milliseconds. */
    @JvmStatic
    suspend fun delayMs(timeMillis: Number) {
        kotlinx.coroutines.delay(timeMillis.toLong())
    }
}
