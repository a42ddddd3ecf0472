/*
 * Runs block in the launcher scope's context merged with context, with no time limit, and discards
 * any Throwable thrown while it runs.
 */
package app.base3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal suspend fun CoroutineScope.executeInternal(coroutine: CoroutineLauncher<*>, context: CoroutineContext,
                                                    block: suspend CoroutineScope.() -> Unit) {
    // 执行中抛出的异常在这里被捕获，不再向外抛出
    try {
        withContext(coroutine.scope.coroutineContext + context) {
            // Passing 0L selects the no-limit branch of executeBlockWithTimeout.
            executeBlockWithTimeout(0L) {
                block()
            }
        }
    } catch (e: Throwable) {
    }
}
