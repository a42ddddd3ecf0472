package id;

/**
 * Combines the d_2 queue with kf.c_2 instead of dd.b_2. It adds no members.
 */
public interface e_2<T> extends d_2<T>, kf.c_2 {
}
