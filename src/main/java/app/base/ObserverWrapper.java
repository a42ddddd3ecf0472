/*
 * Adapts a Kotlin Function1 to a LiveData Observer, passing each new value straight to the
 * function. equals and hashCode delegate to the wrapped function, so two wrappers around the same
 * function compare equal.
 */
package app.base;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 function;

    public ObserverWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object other) {
        // Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, not
        // only another ObserverWrapper.
        return (other instanceof Observer) && (other instanceof FunctionAdapter) && Intrinsics.areEqual((Object) getFunctionDelegate(), (Object) ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
