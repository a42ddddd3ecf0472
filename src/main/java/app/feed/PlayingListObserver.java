/*
 * Adapts a Function1 into a LiveData Observer that forwards every value to it. Equality and hash
 * code come from the wrapped function, so two adapters around one callback count as a single
 * observer.
 */
package app.feed;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PlayingListObserver implements Observer, FunctionAdapter
{
    public final Function1 function;

    public PlayingListObserver(PlayingListCallback callback) {
        this.function = callback;
    }

    public final boolean equals(Object other) {
        if ((other instanceof Observer)) {
            Object adapter = other;
            if ((adapter instanceof FunctionAdapter))
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)adapter).getFunctionDelegate());
        }
        return false;
    }

    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    public final int hashCode() {
        return this.function.hashCode();
    }

    public final void onChanged(Object value) {
        // Passes the value through without a type check, so the callback does its own cast.
        this.function.invoke(value);
    }
}
