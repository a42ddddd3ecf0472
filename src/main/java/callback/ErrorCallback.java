package callback;

import io.reactivex.functions.Consumer;

/**
 * Error handler of a Flowable subscription (the onError side of MsgDispatcher); NettyEndpoint
 * passes one with its address-fetch callbacks.
 */
public interface ErrorCallback extends Consumer<Throwable> {

    @Override
    void accept(Throwable throwable);
}
