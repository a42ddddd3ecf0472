package com.ixvozo.server.common;

import me.a_2;

import ne.k_2;

import se.g_2;

/**
 * 首次读取时才通过 initializer 创建值的委托属性
 */
public final class LazyVar<T> {
    /**
     * Kept so the value can be created again after setValue(null) clears it.
     */
    private final a_2<T> initializer;
    /**
     * Null means not yet created, so an initializer that returns null is called again on every
     * read.
     */
    private T value;

    /**
     * The initializer is not called here; the first getValue call runs it.
     */
    public LazyVar(a_2<? extends T> initializer) {
        k_2.f(initializer, "initializer");
        // The unchecked cast is sound because the initializer only produces values that are
        // assignable to T.
        this.initializer = (a_2<T>) initializer;
    }

    public final a_2<T> getInitializer() {
        return this.initializer;
    }

    /**
     * obj is not read; only property is checked against null.
     */
    public final T getValue(Object obj, g_2<?> property) {
        k_2.f(property, "property");
        // Not synchronized, so two threads reading at the same time can both run the initializer.
        if (this.value == null) {
            this.value = this.initializer.invoke();
        }
        T current = this.value;
        // Checks the value against null before it is returned, so an initializer that returns null
        // fails here.
        k_2.c(current);
        return current;
    }

    /**
     * Overwrites any value already created; passing null makes the next read run the initializer
     * again.
     */
    public final void setValue(Object obj, g_2<?> property, T value) {
        k_2.f(property, "property");
        this.value = value;
    }
}
