/*
 * An LRU cache of message caches keyed by dialog id, holding at most 20 entries.
 */
package app.chat2;

import android.util.LruCache;

import com.yy.comm.utils.LogUtils;


public final class DialogLruCache extends LruCache {
    @Override
    public final int sizeOf(Object obj, Object obj2) {
        // The default sizeOf counts each entry as 1, so the capacity of 20 is a count of dialogs.
        return super.sizeOf((Long) obj, (MessageCacheManager.MsgCache) obj2);
    }

    public DialogLruCache() {
        super(20);
    }

    @Override
    public final void entryRemoved(boolean z, Object obj, Object obj2, Object obj3) {
        Long l = (Long) obj;
        super.entryRemoved(z, l, (MessageCacheManager.MsgCache) obj2, (MessageCacheManager.MsgCache) obj3);
        // Only evictions, where z is true, are logged; explicit removes and replacements are not.
        if (z) {
            LogUtils.debug("b0", "entryRemoved remove key # dialogId=" + l);
        }
    }
}
