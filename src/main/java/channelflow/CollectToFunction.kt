/*
 * Adapts ChannelFlow.collectTo into a suspend lambda that a producer coroutine can run.
 */
package channelflow

import kotlinx.coroutines.channels.ProducerScope

class CollectToFunction<T>(
    val channelFlow: ChannelFlow<T>
) : suspend (ProducerScope<T>) -> Unit {
    override suspend operator fun invoke(scope: ProducerScope<T>) {
        channelFlow.collectTo(scope)
    }
}
