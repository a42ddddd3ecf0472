package id;

import ad.n_2;

public interface b_2<T> {
    /**
     * Supplies an n_2 with the same element type T as this source.
     */
    n_2<T> a();
}
