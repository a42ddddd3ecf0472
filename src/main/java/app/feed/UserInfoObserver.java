package app.feed;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a UserInfoCallback.MineHeader as a LiveData Observer. Equality and hash follow the wrapped function,
 * so two wrappers of one callback count as the same observer.
 */
public final class UserInfoObserver implements Observer, FunctionAdapter
{
    public final Function1 function;

    public UserInfoObserver(final UserInfoCallback.MineHeader function) {
        super();
        this.function = function;
    }

    public final boolean equals(final Object o) {
        if (o instanceof Observer && o instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)o).getFunctionDelegate());
        }
        return false;
    }

    public final Function<?> getFunctionDelegate() {
        return (Function<?>)this.function;
    }

    public final int hashCode() {
        return this.function.hashCode();
    }

    public final void onChanged(final Object o) {
        this.function.invoke(o);
    }
}
