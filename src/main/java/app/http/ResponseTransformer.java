package app.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a Retrofit call off the calling thread: the gateway-config request is built on a socket
 * callback, so it is subscribed on the I/O scheduler.
 */
public final class ResponseTransformer implements ObservableTransformer<Object, Object> {

    public ResponseTransformer() {
    }

    @Override
    public ObservableSource<Object> apply(Observable<Object> upstream) {
        return upstream.subscribeOn(Schedulers.io());
    }
}
