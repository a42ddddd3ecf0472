package retry;

import android.util.AndroidException;

import java.io.IOException;

import io.reactivex.functions.Predicate;

/**
 * Retries the escape-door page download after a failed request (AddressFetchCallback reports it
 * as an AndroidException wrapping the IOException); AddressFetcher drops a URL after two failures.
 */
public final class RetryPredicate implements Predicate<Throwable> {

    public RetryPredicate() {
    }

    @Override
    public boolean test(Throwable throwable) {
        return throwable instanceof AndroidException || throwable instanceof IOException;
    }
}
