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

    /**
     * The RSA public key of a Base64 X.509 (SubjectPublicKeyInfo) text; PEM armour lines and
     * whitespace are ignored.
     */
    @JvmStatic
    fun loadPublicKey(base64X509: String): java.security.interfaces.RSAPublicKey {
        val body = base64X509
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("\\s".toRegex(), "")
        // okio's decoder works on every API level (java.util.Base64 needs 26) and off-device
        val der = okio.ByteString.Companion.run { body.decodeBase64() }?.toByteArray()
            ?: throw IllegalArgumentException("public key is not Base64")
        val factory = java.security.KeyFactory.getInstance("RSA")
        return factory.generatePublic(java.security.spec.X509EncodedKeySpec(der)) as java.security.interfaces.RSAPublicKey
    }

    /** Encrypts the bytes with the public key (RSA/ECB/PKCS1Padding): one block, at most key size - 11 bytes. */
    @JvmStatic
    fun rsaEncrypt(data: ByteArray, key: java.security.PublicKey): ByteArray {
        val cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key)
        return cipher.doFinal(data)
    }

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
