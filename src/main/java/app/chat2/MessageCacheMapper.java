/*
 * An RxJava Function that returns the incoming list unchanged. Its only other effect is that a
 * null manager throws when apply runs.
 */
package app.chat2;

import java.util.List;

import io.reactivex.functions.Function;

public final class MessageCacheMapper implements Function {
    public final MessageCacheManager manager;

    public MessageCacheMapper(MessageCacheManager messageCacheManager, long j) {
        this.manager = messageCacheManager;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        this.manager.getClass();
        return list;
    }
}
