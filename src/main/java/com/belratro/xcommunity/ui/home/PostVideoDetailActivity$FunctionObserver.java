/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, so each value the LiveData emits
 * is passed straight to that function. Equality and hashing follow the wrapped function, so two
 * wrappers around the same function compare equal and hash alike.
 */
package com.belratro.xcommunity.ui.home;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PostVideoDetailActivity$FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public PostVideoDetailActivity$FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    /**
     * Only another Observer that is also a FunctionAdapter can be equal. Intrinsics.areEqual
     * compares the two delegates null-safely with equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
    }
}
