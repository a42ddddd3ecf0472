package id;

import ad.i_2;

/* 在 i_2 基础上增加返回布尔结果的 c 方法 */
public interface a_2<T> extends i_2<T> {
    /**
     * Returns a boolean outcome for the given value. Implementations decide what true means.
     */
    boolean c(T value);
}
