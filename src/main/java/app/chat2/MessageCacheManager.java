/*
 * Holds the process-wide dialog message cache. getInstance creates one manager on first use and
 * returns that same manager afterwards. The manager owns a DialogLruCache of MsgCache entries,
 * each keeping a bounded message list. The constructor also registers a ChatEvent observer on
 * LiveEventBus that only receives the event and does nothing else with it.
 */
package app.chat2;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.BoundedList;
import com.yy.imui.message.bean.LMessage;

import java.util.concurrent.atomic.AtomicReference;

import event.ChatEvent;

public final class MessageCacheManager {
    public static final AtomicReference<MessageCacheManager> instance = new AtomicReference<>();
    /**
     * Volatile, so a replaced cache is seen by other threads without locking.
     */
    public volatile DialogLruCache cache;

    public MessageCacheManager() {
        DialogLruCache dialogLruCache = new DialogLruCache();
        this.cache = dialogLruCache;
        // observeForever binds the observer to no lifecycle, so it keeps receiving events while
        // registered. Each new manager registers one more observer.
        LiveEventBus.get(ChatEvent.class).observeForever(new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ChatEvent chatEvent = (ChatEvent) obj;
                MessageCacheManager.this.getClass();
            }
        });
    }

    public static MessageCacheManager getInstance() {
        // The class lock already serializes creation. The compare-and-set loop matters only if
        // instance was set outside this method, in which case the stored manager wins and the new
        // one is dropped.
        synchronized (MessageCacheManager.class) {
            while (true) {
                AtomicReference<MessageCacheManager> atomicReference = instance;
                MessageCacheManager messageCacheManager = atomicReference.get();
                if (messageCacheManager != null) {
                    return messageCacheManager;
                }
                MessageCacheManager created = new MessageCacheManager();
                while (!atomicReference.compareAndSet(null, created)) {
                    // another instance was stored first; the outer loop returns it
                    if (atomicReference.get() != null) {
                        created = null;
                        break;
                    }
                }
                if (created != null) {
                    return created;
                }
            }
        }
    }

    /**
     * An inner, non-static class, so each MsgCache needs an enclosing manager instance to be
     * created.
     */
    public final class MsgCache {
        /**
         * Built with a bound of 20 messages.
         */
        public final BoundedList<LMessage> msgList = new BoundedList<>(20);

        @Override
        public final String toString() {
            // isLoadedFromDB is always printed as false.
            return "MsgCache{msgList size=" + this.msgList.size() + ", isLoadedFromDB=" + false + '}';
        }
    }
}
