package id;

import io.reactivex.Observable;

public interface b_2<T> {
    /**
     * Supplies an Observable with the same element type T as this source.
     */
    Observable<T> a();
}
