package id;

/**
 * Combines the d_2 queue with dd.b_2 and declares no members of its own.
 */
public interface c_2<T> extends d_2<T>, dd.b_2 {
}
