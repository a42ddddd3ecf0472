/*
 * Dispatcher base that tracks its users in one Long counter. Unconfined tasks go into a queue that
 * is created on first use, and callers drain that queue one task at a time through
 * processUnconfinedEvent. Decrementing the unconfined share can trigger shutdown.
 */
package kotlinx.coroutines

import kotlinx.coroutines.internal.ArrayQueue
import kotlinx.coroutines.internal.checkParallelism

/**
 * 带有 unconfined 任务队列的事件循环调度器。
 */
internal abstract class EventLoop : CoroutineDispatcher() {
    // 高 32 位记录 unconfined 的使用次数，低位记录普通的使用次数
    var useCount = 0L

    /**
     * This becomes true on the first non-unconfined use and is never reset here.
     */
    var shared = false

    var unconfinedQueue: ArrayQueue<DispatchedTask<*>>? = null

    // unconfined 时加 1 shl 32，否则加 1 并标记为共享
    fun incrementUseCount(unconfined: Boolean) {
        useCount += if (unconfined) 1L shl 32 else 1L
        if (!unconfined) {
            shared = true
        }
    }

    // 减去一次 unconfined 使用，计数归零且曾被共享时关闭
    fun decrementUseCount() {
        useCount -= 1L shl 32
        // For example, one plain use plus one unconfined use gives 2^32 + 1, and a decrement
        // leaves 1, so the loop stays up; with only unconfined uses, shared is false and no
        // shutdown occurs.
        if (useCount > 0) return
        if (shared) shutdown()
    }

    // 把任务放入 unconfined 队列，队列不存在时先创建
    fun dispatchUnconfined(task: DispatchedTask<*>) {
        val queue = unconfinedQueue ?: ArrayQueue<DispatchedTask<*>>().also { unconfinedQueue = it }
        queue.addLast(task)
    }

    /**
     * 取出 unconfined 队列中的下一个任务并执行，队列为空或不存在时返回 false。
     */
    fun processUnconfinedEvent(): Boolean {
        val queue = unconfinedQueue ?: return false
        val task = queue.removeFirstOrNull() ?: return false
        // Only one task runs per call, so callers loop until this returns false to drain the
        // queue.
        task.run()
        return true
    }

    /**
     * After the argument check, the loop itself is returned, so no separate limited dispatcher is
     * created whatever the parallelism.
     */
    final override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        parallelism.checkParallelism()
        return this
    }

    /**
     * The default does nothing; subclasses override it to act when the last unconfined use ends on
     * a shared loop.
     */
    open fun shutdown() {}
}
