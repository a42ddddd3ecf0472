/*
 * Bridges a Kotlin Function1 to a LiveData Observer by passing each emitted value straight to the
 * wrapped function. Equality and hash code both delegate to the wrapped function. Two wrappers
 * around the same function therefore count as the same observer.
 */
package com.belratro.xcommunity.ui.home;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ShareToFriendActivity$FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public ShareToFriendActivity$FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        // Another object can be equal only if it is both an Observer and a FunctionAdapter and
        // wraps an equal function; its concrete class does not matter.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            if (Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate())) {
                equal = true;
            }
        }
        return equal;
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
