package sender

import app.chat.MessageFactory
import app.chat.MessageSender
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Sends the rest of a long play-chat text that was split into parts (the first part was already
 * sent), one part per tick of the interval it observes, and stops after the last one.
 */
class SplitTextSender(
    private val size: Int,
    private val dialogId: Long,
    private val parts: List<String>,
    private val roomId: String
) : Observer<Long> {

    private var disposable: Disposable? = null
    private var next = 1

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onNext(tick: Long) {
        if (next >= size || next >= parts.size) {
            disposable?.dispose()
            return
        }
        val message = MessageFactory.createTextMessage(dialogId, parts[next])
        message.roomId = roomId
        MessageSender.getInstance().sendMessage(message)
        next++
        if (next >= size) {
            disposable?.dispose()
        }
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
