/*
 * Wraps a PrivacyUpdater so it can be registered as a LiveData observer. Each emitted value goes
 * straight to the wrapped function, and equality and hashing go by that function, so two wrappers
 * around the same updater compare equal.
 */
package com.belratro.xcommunity.ui.mine.setting;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts the privacy update function to a LiveData observer.
 */
public final class PrivacyObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public PrivacyObserver(PrivacyUpdater updater) {
        function = updater;
    }

    @Override
    public final boolean equals(Object o) {
        boolean isObserver = o instanceof Observer;
        boolean result = false;
        // Equal only to another observer that also exposes a function delegate equal to this one.
        if (isObserver && o instanceof FunctionAdapter) {
            Function functionDelegate = ((FunctionAdapter) o).getFunctionDelegate();
            result = Intrinsics.areEqual(function, functionDelegate);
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
    public final void onChanged(Object o) {
        // The raw Observer type passes the value on unchecked, and the updater expects a User.
        function.invoke(o);
    }
}
