/*
 * Property delegate that builds its value with the initializer on first read and then keeps it,
 * while setValue replaces the stored value directly.
 */
package com.ixvozo.server.common;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

/**
 * 首次读取时才通过 initializer 创建值的委托属性
 */
public final class LazyVar<T> {
    private final Function0<T> initializer;
    private T value;

    public LazyVar(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // The unchecked cast holds for reads, because a supplier of a subtype of T also yields T
        // values.
        this.initializer = (Function0<T>) initializer;
    }

    public final Function0<T> getInitializer() {
        return this.initializer;
    }

    /**
     * thisRef is not read; only property is checked against null.
     */
    public final T getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The initializer runs again whenever the stored value is null, including after
        // setValue(null); if it returns null, checkNotNull throws.
        if (this.value == null) {
            this.value = this.initializer.invoke();
        }
        T current = this.value;
        Intrinsics.checkNotNull(current);
        return current;
    }

    public final void setValue(Object thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(property, "property");
        this.value = value;
    }
}
