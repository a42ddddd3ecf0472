package channelflow

import xe.n_2

class CollectToFunction<T>(
    val channelFlow: ChannelFlow<T>
) : suspend (n_2<T>) -> Unit {
    /**
     * Lets the producer run collectTo as a suspend lambda.
     */
    override suspend operator fun invoke(scope: n_2<T>) {
        channelFlow.collectTo(scope)
    }
}
