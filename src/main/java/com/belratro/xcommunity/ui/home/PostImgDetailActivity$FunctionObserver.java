/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, so the activity can pass lambdas
 * to observe calls; each emitted value is handed to the wrapped function and its result is
 * discarded.
 */
package com.belratro.xcommunity.ui.home;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Observer that forwards each value to the wrapped function
public final class PostImgDetailActivity$FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public PostImgDetailActivity$FunctionObserver(Function1 function) {
        this.function = function;
    }

    /**
     * Two adapters are equal only when the other object is both an Observer and a FunctionAdapter
     * whose delegate equals this function; null and any other type compare unequal.
     */
    @Override
    public final boolean equals(Object other) {
        boolean isObserver = other instanceof Observer;
        boolean equal = false;
        if (isObserver && (other instanceof FunctionAdapter)) {
            Function<?> functionDelegate = ((FunctionAdapter) other).getFunctionDelegate();
            equal = Intrinsics.areEqual(function, functionDelegate);
        }
        return equal;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate alone, so it stays consistent with equals, which compares only
        // delegates.
        return function.hashCode();
    }

    /**
     * The emitted value goes to the function unchanged and unchecked, so the lambda's declared
     * parameter type must match what the LiveData emits.
     */
    @Override
    public final void onChanged(Object p) {
        function.invoke(p);
    }
}
