package io.reactivex.internal.fuseable;

import io.reactivex.ObservableSource;

public interface HasUpstreamObservableSource<T> {
    /**
     * Supplies an ObservableSource with the same element type T as this source.
     */
    ObservableSource<T> source();
}
