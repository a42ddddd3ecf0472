package id;

import io.reactivex.FlowableSubscriber;

/* 在 FlowableSubscriber 基础上增加返回布尔结果的 c 方法 */
public interface a_2<T> extends FlowableSubscriber<T> {
    /**
     * Returns a boolean outcome for the given value. Implementations decide what true means.
     */
    boolean c(T value);
}
