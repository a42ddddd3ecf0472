package gateway;

import java.io.IOException;

import io.reactivex.functions.Predicate;

/**
 * Retries the gateway-config request only after I/O failures (no route, timeout); a reply the
 * service sent is not asked again.
 */
public final class GatewayRetryPredicate implements Predicate<Throwable> {

    public GatewayRetryPredicate() {
    }

    @Override
    public boolean test(Throwable throwable) {
        return throwable instanceof IOException;
    }
}
