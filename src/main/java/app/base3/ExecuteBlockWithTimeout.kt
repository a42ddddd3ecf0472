/*
 * Runs block under withTimeout when timeout is positive; a zero or negative timeout runs it with
 * no time limit.
 */
package app.base3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

internal suspend fun <T> CoroutineScope.executeBlockWithTimeout(timeout: Long, block: suspend CoroutineScope.() -> T): T {
    return if (timeout > 0) {
        withTimeout(timeout) {
            block()
        }
    } else {
        block()
    }
}
