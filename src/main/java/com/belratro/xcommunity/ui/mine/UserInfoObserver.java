/*
 * Adapts any Kotlin one-argument function into a LiveData Observer whose onChanged calls the
 * function. UserInfoActivity wraps its user, error and follow-state handlers in it, and equality
 * and hash code follow the wrapped function.
 */
package com.belratro.xcommunity.ui.mine;

import kotlin.Function;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoObserver implements Observer, FunctionAdapter {

    public final Function1 function;

    public UserInfoObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        // Matches any Observer that is also a FunctionAdapter with an equal delegate, including an
        // EditInfoObserver around the same function.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            Function delegate = ((FunctionAdapter) other).getFunctionDelegate();
            result = Intrinsics.areEqual(function, delegate);
        }
        return result;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

    @Override
    public final void onChanged(Object t) {
        this.function.invoke(t);
    }
}
