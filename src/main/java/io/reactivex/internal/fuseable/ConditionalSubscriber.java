package io.reactivex.internal.fuseable;

import io.reactivex.FlowableSubscriber;

/* 在 FlowableSubscriber 基础上增加返回布尔结果的 c 方法 */
public interface ConditionalSubscriber<T> extends FlowableSubscriber<T> {
    /**
     * Returns a boolean outcome for the given value. Implementations decide what true means.
     */
    boolean tryOnNext(T value);
}
