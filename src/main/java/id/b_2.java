package id;

import io.reactivex.ObservableSource;

public interface b_2<T> {
    /**
     * Supplies an ObservableSource with the same element type T as this source.
     */
    ObservableSource<T> a();
}
