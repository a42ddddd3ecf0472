/*
 * Bridges a ChannelFlow to a downstream FlowCollector through a channel. invoke builds a channel
 * from the flow's capacity and overflow settings and runs CollectToFunction in a producer
 * coroutine that fills the channel via ChannelFlow.collectTo. Meanwhile it forwards each received
 * element to the collector, so both sides run concurrently and meet only at the channel buffer.
 */
package channelflow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ArrayChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedChannel
import kotlinx.coroutines.channels.LinkedListChannel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.RendezvousChannel

/**
 * 流底层的 collect：在内部启动生产者协程，由上游（collectToFun）向生产者的通道发射数据，
 * 同时把通道中的数据转发到下游 collector。
 * 使用 Channel 作为“流之间”的粘合层，把上游收集到的数据通过 Channel 传给下游 collect
 */
class ChannelFlowCollect<T>(
    private val collector: FlowCollector<T>,
    private val channelflow: ChannelFlow<T>
) {
    /**
     * Suspends until emitAll has drained the producer channel; scope supplies only the parent
     * context.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val collectToFun = channelflow.run {
            CollectToFunction(channelflow)
        }
        /**
         * 构建出一个通道 channel，此通道为生产者协程的通道
         */
        val channel = channelflow.run {
            // 容量 -3 按 -2 处理
            val capacity = if (this.capacity == -3) -2 else this.capacity
            onBufferOverflow.let {
                // For example, capacity 0 with overflow 1 gives a rendezvous channel, but capacity
                // 0 with overflow 2 gives a one-slot ArrayChannel.
                when (capacity) {
                    -2 ->
                        // 溢出策略为 1 时使用默认容量，否则容量为 1
                        ArrayChannel<T>(if (it == 1) Channel.CHANNEL_DEFAULT_CAPACITY else 1, it, null)

                    -1 -> {
                        // Any overflow value other than 1 throws IllegalArgumentException before
                        // the producer is started.
                        require(it == 1) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
                        ConflatedChannel<T>(null)
                    }

                    0 ->
                        if (it == 1) {
                            RendezvousChannel<T>(null)
                        } else {
                            ArrayChannel<T>(1, it, null)
                        }

                    Int.MAX_VALUE ->
                        LinkedListChannel<T>(null)

                    else ->
                        if (capacity == 1 && it == 2) {
                            // Capacity 1 with overflow 2 uses a ConflatedChannel instead of a
                            // one-slot ArrayChannel.
                            ConflatedChannel<T>(null)
                        } else {
                            ArrayChannel<T>(capacity, it, null)
                        }
                }
            }
        }

        // 由 scope 与 ChannelFlow 自身的 context 组合出新协程的上下文
        val context = scope.newCoroutineContext(channelflow.context)
        // 构建生产者协程并启动，在其中执行 collectToFun，把上游数据发射到通道
        val producer = ProducerCoroutine<T>(context, channel).apply {
            // ATOMIC start runs collectToFun even if cancellation arrives before dispatch; the
            // coroutine is its own receiver scope.
            start(CoroutineStart.ATOMIC, this, collectToFun)
        }
        // 此处是用来进行数据的下发，真正的接收源头在 producer ，
        // 此处将 producer 接收到数据 T 然后传递给下游的 collector 收集器
        collector.emitAll(producer)
    }
}
