/*
 * Adapts a Kotlin one-argument function, here a SaveResultHandler, into a LiveData Observer:
 * onChanged hands each value to the function, and equality and hash code follow the wrapped
 * function, so two wrappers around one function count as equal observers.
 */
package com.belratro.xcommunity.ui.mine;

import kotlin.Function;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class EditInfoObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public EditInfoObserver(SaveResultHandler function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        // Only an object that is both an Observer and a FunctionAdapter can match; the delegates
        // are compared with the null-tolerant Intrinsics.areEqual.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            Function delegate = ((FunctionAdapter) other).getFunctionDelegate();
            result = Intrinsics.areEqual(function, delegate);
        }
        return result;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

    @Override
    public final void onChanged(Object t) {
        function.invoke(t);
    }
}
