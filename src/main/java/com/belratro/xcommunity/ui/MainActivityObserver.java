/*
 * Adapts a Kotlin Function1 into a LiveData Observer that hands each changed value to the
 * function. Equality and hash code rest on the wrapped function. Two wrappers around one function
 * therefore match, for example when LiveData looks up an observer to remove it.
 */
package com.belratro.xcommunity.ui;

import kotlin.Function;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public MainActivityObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Accepts any object that is both Observer and FunctionAdapter, not only this class, and
        // compares the delegates with a null-tolerant check.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override // internal.FunctionAdapter
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The value is passed on unchanged, null included.
        this.function.invoke(obj);
    }
}
