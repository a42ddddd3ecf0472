package id;

public interface d_2<T> extends h_2<T> {
    /**
     * Takes a mode value and returns an int. The queue operations are inherited from h_2.
     */
    int d(int mode);
}
