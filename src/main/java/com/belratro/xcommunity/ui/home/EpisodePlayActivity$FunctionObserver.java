/*
 * Wraps a one-argument Kotlin function as a LiveData Observer, so each value the LiveData delivers
 * is passed to that function. Equality and hash code follow the wrapped function, so two wrappers
 * around equal functions count as the same observer.
 */
package com.belratro.xcommunity.ui.home;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

public final class EpisodePlayActivity$FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public EpisodePlayActivity$FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        Function<?> functionDelegate;
        // Another object matches only if it is both an Observer and a FunctionAdapter whose
        // delegate equals this function; anything else, including null, compares unequal.
        boolean isFunctionObserver = (obj instanceof Observer) && (obj instanceof FunctionAdapter);
        if (isFunctionObserver) {
            functionDelegate = ((FunctionAdapter) obj).getFunctionDelegate();
        } else {
            functionDelegate = null;
        }
        return isFunctionObserver && Intrinsics.areEqual(this.function, functionDelegate);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
