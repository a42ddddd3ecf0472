/*
 * Wraps a SplashUserCallback as a LiveData Observer, forwarding each new value from the user live
 * data to it. equals and hashCode delegate to the wrapped callback. Any Observer that is also a
 * FunctionAdapter and wraps the same callback therefore counts as equal, for example when LiveData
 * matches observers.
 */
package com.belratro.xcommunity.ui;

import kotlin.Function;

import androidx.lifecycle.Observer;

import app.base.SplashUserCallback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SplashActivityObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public SplashActivityObserver(SplashUserCallback splashUserCallback) {
        this.function = splashUserCallback;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            // Delegates are compared with a null-tolerant check.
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
        // Passes the value through unchanged, null included.
        this.function.invoke(obj);
    }
}
